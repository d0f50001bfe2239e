/*
 * Runs a Runnable repeatedly on a thread started in the constructor: while not stopped each cycle
 * waits loopTime then runs it. Stop and Resume only flip the volatile flag, so while stopped the
 * thread keeps polling every 10 ms and resumes running the method when the flag clears.
 */
package interpreter;

import core.Concrete;

public class MacroCoroutine extends Concrete {

    public Runnable method;
    public Thread thread;
    public int loopTime = 500;
    public String name;
    public volatile boolean stop;
    public boolean started;

    public MacroCoroutine(Runnable runnable, String coroutineName) {
        method = runnable;
        name = coroutineName;
        
        thread = new Thread(() -> {
            while (true) {
                if (!stop) {
                    Sleep(loopTime);
                    runnable.run();
                }
                
                Sleep(10);
            }
        });
        thread.start();

        started = true;
    }

    public void Resume() {
        stop = false;
    }

    public void Stop() {
        stop = true;
    }
}
