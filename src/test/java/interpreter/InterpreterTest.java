/*
 * End-to-end tests that run interpreter.Interpreter in its own JVM, with a temporary home whose
 * Downloads/Resources holds the values, scripts and pictures. They check a class script against
 * the RuneWild window, key-triggered funcs and pausing, and an interface script that builds
 * windows. The results are checked through the program's log file, the clicks the game window
 * prints, and pixels on the screen.
 */
package interpreter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static support.Support.*;

import core.KeyUtils;
import core.MouseUtils;
import core.ScreenUtils;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InterpreterTest {
    /**
     * Resolved against the working directory; the pictures there are copied into the temporary
     * resources.
     */
    static final Path SHIPPED = Path.of("home/Downloads/Resources");

    @TempDir
    Path home;

    /**
     * StartProgram sets user.home to this directory, so the program reads its resources from here.
     */
    Path Resource(String name) {
        return home.resolve("Downloads/Resources").resolve(name);
    }

    void Picture(String name) throws Exception {
        Path picture = Resource("pictures/" + name + ".png");
        Files.createDirectories(picture.getParent());
        Files.copy(SHIPPED.resolve("pictures/" + name + ".png"), picture);
    }

    /**
     * Counts only whole lines equal to the text, so "ticked" does not count as "tick".
     */
    long Count(Path out, String line) {
        return Read(out).lines().filter(line::equals).count();
    }

    @Test
    void runsClassScriptAgainstGameWindow() throws Exception {
        Write(Resource("Data/Botting/Values.txt"), """
                RADIUS::Value(60)
                LOOP_TIME::Value(200)
                Npc::Color(#AA2200)
                InCombat::Color(#00FF00)
                Looting::Color(yellow)
                """);
        Write(Resource("Data/Botting/Test/Bot.txt"), """
                class Bot:
                func Fight(InCombat :: True)
                    Position(save)
                    Interact(x, Unknown)
                    Equip(x, Shield)
                    SendKey(x, F2)
                    Log(x, fought)
                    Interact(x, Npc)
                    ClickColor(x, InCombat)
                    Equip(x, Sword)
                    Position(return)
                end
                func Loot(Looting :: True)
                    Log(x, looted)
                end
                loop Tick(True :: True)
                    Log(x, pending)
                    Log(x, ticked)
                end
                """);
        Picture("Sword");
        // The start position that Position(save) records and Position(return) has to restore.
        MouseUtils.MoveTo(700, 700);

        Path clicks = home.resolve("game.log"), out = home.resolve("out.log");
        Process game = StartGame(clicks);
        Process bot = StartProgram("interpreter.Interpreter", home, out);
        try {
            // Waits for a click at 306,46 in the game's log and for at least one loop tick.
            Await(() -> Read(clicks).contains("Clicked at 306,46") && Read(out).contains("ticked"));
            // Shows that Position(return) put the pointer back at the saved 700,700.
            Await(() -> MouseUtils.MousePosition().equals(new Point(700, 700)));

            String clicked = Read(clicks);
            assertTrue(clicked.contains("Clicked at 220,150"), clicked);
            assertTrue(clicked.contains("Clicked at 170,140"), clicked);
            assertTrue(Count(out, "fought") > 0);
            // Yellow does not appear near the centre, so the Loot func never runs.
            assertFalse(Read(out).contains("looted"));
        } finally {
            bot.destroy();
            game.destroy();
        }
    }

    @Test
    void keyPressFuncRunsAndKeyOPausesClassLoop() throws Exception {
        assumeTrue(HookLoads());
        Write(Resource("Data/Botting/Values.txt"), "LOOP_TIME::Value(100)\n");
        Write(Resource("Data/Botting/Test/Keys.txt"), """
                class Keys:
                func Hit(KeyPress :: Q)
                    Log(x, hit)
                    SendKey(x, O)
                end
                func Tick(True :: True)
                    Log(x, tick)
                end
                """);

        Path out = home.resolve("out.log");
        Process bot = StartProgram("interpreter.Interpreter", home, out);
        try {
            Await(() -> Read(out).contains("tick"));
            assertFalse(Read(out).contains("hit"));

            // Q runs Hit once, and Hit's SendKey of O is what the program answers with "Paused!".
            KeyUtils.SendKey("Q");
            Await(() -> Read(out).contains("Paused!"));
            assertEquals(1, Count(out, "hit"));
            // After a settling delay, the tick count has to stay the same for one second while the
            // loop is paused.
            Thread.sleep(500);
            long ticks = Count(out, "tick");
            Thread.sleep(1000);
            assertEquals(ticks, Count(out, "tick"));
        } finally {
            bot.destroy();
        }
    }

    @Test
    void interfaceScriptOpensWindow() throws Exception {
        // Two frames, with the label and list placed in Main by name, plus a list element, a tab
        // and the Logo image.
        Write(Resource("Data/Botting/Test/Panel.txt"), """
                interface Panel:
                Main::BuildFrame(300, 200)
                Side::BuildFrame(100, 100)
                Title::Label(Main, 10, 10, 200, 20)
                Items::List(Main, 10, 40, 120, 100)
                Add::Element(Npc)
                Tab::Tab(150, 10, 120, 150)
                Logo::Image(5, 5, 64, 64)
                """);
        Picture("Logo");

        Path out = home.resolve("out.log");
        Process bot = StartProgram("interpreter.Interpreter", home, out);
        try {
            Await(() -> Read(out).contains("Nice, An Image!") && ScreenUtils.GetCenterPoint("Main") != null);
            assertFalse(Read(out).contains("Image not found"), Read(out));

            // The label and the list name Main, so they are drawn there and not in Side, the last frame.
            Point corner = ScreenUtils.GetCenterPoint("Main");
            // Main is 300x200, so moving back 150,100 from its centre gives its top-left corner.
            corner.translate(-150, -100);
            Robot robot = new Robot();
            // 190,15 lies inside the label (10,10 at 200x20) and 20,50 inside the list (10,40 at
            // 120x100).
            Await(() -> robot.getPixelColor(corner.x + 190, corner.y + 15).equals(Color.LIGHT_GRAY)
                    && robot.getPixelColor(corner.x + 20, corner.y + 50).equals(Color.WHITE));
        } finally {
            bot.destroy();
        }
    }
}
