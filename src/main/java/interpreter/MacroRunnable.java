/*
 * Pairs a Runnable with a name; run only forwards to the wrapped method.
 */
package interpreter;

public class MacroRunnable implements Runnable {
    public String name;
    public Runnable method;

    public MacroRunnable(Runnable method, String name){
        this.name = name;
        this.method = method;
    }

    @Override
    public void run() {
        method.run();
    }
}
