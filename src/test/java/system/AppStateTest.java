/*
 * Tests the AppState loop and coroutines: the loop runs subscribed methods only when all their
 * conditions hold, and a coroutine started again under the same name is resumed.
 */
package system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static support.Support.Await;

import core.Concrete;

import interpreter.JavaMethod;
import interpreter.MacroCondition;
import interpreter.MacroCoroutine;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class AppStateTest {

    @Test
    void loopRunsSubscribedMethodsWhoseConditionsAllHold() throws Exception {
        AtomicInteger ran = new AtomicInteger(), blocked = new AtomicInteger();
        // A single condition that always holds, so this method should run on every loop pass.
        AppState.SubscribeJavaMethod(new JavaMethod(ran::incrementAndGet, List.of(new MacroCondition("True", "True"))));
        // The second condition never holds, so the method is blocked even though the first one
        // holds.
        AppState.SubscribeJavaMethod(new JavaMethod(blocked::incrementAndGet,
                List.of(new MacroCondition("True", "True"), new MacroCondition("False", "True"))));
        AppState.StartLooping();

        Await(() -> ran.get() > 3);
        assertEquals(0, blocked.get());
    }

    @Test
    void coroutineOfTheSameNameIsResumed() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        MacroCoroutine coroutine = Concrete.StartCoroutine(runs::incrementAndGet, "Counter");
        Await(() -> runs.get() > 0);

        coroutine.Stop();
        // Waits for the stop to take effect before the count is expected to stay fixed for 700 ms.
        Thread.sleep(700);
        int stopped = runs.get();
        Thread.sleep(700);
        assertEquals(stopped, runs.get());

        // Starting with a name already in use returns the same coroutine object and makes it run
        // again.
        assertSame(coroutine, Concrete.StartCoroutine(runs::incrementAndGet, "Counter"));
        Await(() -> runs.get() > stopped);
        coroutine.Stop();
    }
}
