/*
 * The constructor itself blocks the calling thread for the given seconds; for example, 2 gives a
 * 2000 ms sleep.
 */
package interpreter;

public class WaitForSeconds {
    public long time; // milliseconds

    public WaitForSeconds(long time){
        this.time = time * 1000L;
        try {
            Thread.sleep(this.time);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
