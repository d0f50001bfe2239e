/*
 * Wraps a Runnable so it runs only when every MacroCondition in its list evaluates true, and run
 * simply delegates to Invoke so the wrapper can be used anywhere a Runnable is expected.
 */
package interpreter;

import core.Concrete;

import java.util.ArrayList;
import java.util.List;

public class JavaMethod extends Concrete implements Runnable {
    
    public Runnable method;

    @Override
    public void run() {
        Invoke();
    }

    public List<MacroCondition> conditions = new ArrayList<>();

    public JavaMethod(Runnable r, List<MacroCondition> mc) {
        method = r;
        conditions = mc;
    }

    /**
     * Conditions are checked in list order and the first false one stops the check; an empty list
     * lets method run. IsTrue can be evaluated twice per condition, so a screen-reading condition
     * is sampled twice.
     */
    public void Invoke() {
        boolean canInvoke = true;
        for (MacroCondition condition : conditions) {
            if (condition.IsTrue()) {
                canInvoke = true;
            }

            if (!condition.IsTrue()) {
                canInvoke = false;

                // Leaving the loop if we have one condition return false.
                break;
            }
        }

        if (!canInvoke) {
            return;
        }

        if (canInvoke) {
            method.run();
        }
    }

}
