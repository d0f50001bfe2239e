/*
 * Turns a macro's text lines into an ordered list of Runnable steps, and turns a line containing
 * "::" into a JavaMethod guarded by the conditions parsed from that line. The constructor stores
 * the lines and calls process at once. Each line is matched by substring tests, so one line can
 * add several steps. behaviour replays the shared steps list in insertion order. Run delegates to
 * javaMethod and does nothing until a condition line has set it; a KeyPress condition also
 * subscribes behaviour straight to that key.
 */
package interpreter;

import core.Concrete;
import core.ItemDef;
import core.KeyUtils;
import core.MouseUtils;
import core.ScreenUtils;

import game.CombatHandler;
import game.Inventory;
import game.Prayer;
import game.RandomInput;
import game.Spellbook;
import game.World;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class MacroMethod extends Concrete {
    public String name;
    // strings
    public List<String> content = new ArrayList<>();
    // runnables
    public List<Runnable> steps = new ArrayList<>();
    public boolean isKeyPressOnly;
    public JavaMethod javaMethod;

    public MacroMethod(String name, List<String> lines){
        this.name = name;
        this.content = lines;
        process();
    }


    /**
     * Lines are read in order, and the first line containing a semicolon ends processing, so no
     * later line adds a step or a condition. The checks are separate ifs rather than else-ifs: a
     * line containing both "Pray" and "Cast" adds a prayer step and then a cast step.
     */
    public void process(){
        for(String line : content){
            if(line.contains(";")) return;
            if(line.contains("Equip")){
                equip(line);
            }
            if(line.contains("Inventory")){
                addInventoryRunnable(line);
            }
            // Attack lines are handled exactly like Sleep lines: the second comma-separated
            // argument is read as a duration.
            if(line.contains("Attack")){
                addSleepRunnable(line);
            }
            if(line.contains("Sleep")){
                addSleepRunnable(line);
            }
            if(line.contains("App") && line.contains("Exit")){
                addTerminationRunnable();
            }
            if(line.contains("Interact")){
                addInteractionRunnable(line);
            }
            if(line.contains("Position") && line.contains("save")){
                addMouseRunnable(MouseUtils::SaveMousePos);
            }
            if(line.contains("Position") && line.contains("default")){
                addMouseRunnable(() -> {
                    Point point = ScreenUtils.GetCenterPoint("RuneWild");
                    MouseUtils.MoveTo(point);
                });
            }
            if(line.contains("Position") && line.contains("return")){
                if(line.contains("click")){
                    addMouseRunnable(() -> MouseUtils.MoveMouseBack(true));
                }else{
                    addMouseRunnable(() -> MouseUtils.MoveMouseBack());
                }
            }
            // Lines with "Praying", "Low" or "::" are excluded, so such lines, including condition
            // lines, do not also add a prayer step.
            if(line.contains("Pray") && !line.contains("Praying") && !line.contains("::") && !line.contains("Low") ){
                addPrayRunnable(line);
            }
            if(line.contains("SendKey")){
                addSendKeyRunnable(line);
            }
            if(line.contains("Cast")){
                addCastRunnable(line);
            }
            if(line.contains("Log")){
                addLogRunnable(line);
            }
            if(line.contains("RandomInput")){
                addRandomInputRunnable(line);
            }
            if(line.contains("ClickColor")){
                addClickColorRunnable(line);
            }

            // Condition parsing runs after any step matches on the same line. A later condition
            // line replaces the javaMethod built by an earlier one.
            if(line.contains("::")){
                processCondition(line);
            }

        }
    }

    public void Run(){
        if(javaMethod == null) return;
        javaMethod.run();
    }


    /**
     * Example: "Sleep(x, 500)" splits on commas into "Sleep(x" and " 500)". The second part is cut
     * at ")" and trimmed to "500". A line with no comma adds nothing, and any argument after the
     * second is ignored.
     */
    private void addSleepRunnable(String line) {
        String[] parts = line.split(",");
        if (parts.length > 1) {
            String key = parts[1].split("\\)")[0].trim();
            // The text is captured and converted by ToLong each time the step runs, not while
            // parsing.
            Runnable step = () -> Sleep(ToLong(key));
            steps.add(step);
        }
    }

    /**
     * Uses the same second-argument extraction as addSleepRunnable; the captured item name is
     * passed to Inventory.ClickItem on each run.
     */
    private void addInventoryRunnable(String line){
        String[] parts = line.split(",");
        if (parts.length > 1) {
            String key = parts[1].split("\\)")[0].trim();
            Runnable step = () -> Inventory.ClickItem(key);
            steps.add(step);
        }
    }
    private void addInteractionRunnable(String line){
        String[] parts = line.split(",");
        if (parts.length > 1) {
            String key = parts[1].split("\\)")[0].trim();
            // The name is converted by World.To3D on every run, not once at parse time.
            Runnable step = () -> ScreenUtils.ClickOnNPC(World.To3D(key));
            steps.add(step);
        }
    }

    public void addTerminationRunnable(){
        // Ends the whole JVM with status 0 when reached, so steps after it never run.
        Runnable step = () -> System.exit(0);
        steps.add(step);
    }

    private void addMouseRunnable(Runnable action){
        steps.add(action);
    }

    private void addPrayRunnable(String line){
        String[] parts = line.split(",");
        if (parts.length > 1) {
            String key = parts[1].split("\\)")[0].trim();
            Runnable step = () -> Prayer.Pray(key);
            steps.add(step);
        }
    }

    private void addSendKeyRunnable(String line){
        String[] parts = line.split(",");
        if (parts.length > 1) {
            String key = parts[1].split("\\)")[0].trim();
            Runnable step = () -> KeyUtils.SendKey(key);
            steps.add(step);
        }
    }

    private void addCastRunnable(String line){
        String[] parts = line.split(",");
        if (parts.length > 1) {
            String key = parts[1].split("\\)")[0].trim();
            Runnable step = () -> Spellbook.CastSpell(key);
            steps.add(step);
        }
    }

    private void addClickColorRunnable(String line){
        String[] parts = line.split(",");
        if (parts.length > 1) {
            String key = parts[1].split("\\)")[0].trim();
            Runnable step = () -> Interpreter.PixelClick(key);
            steps.add(step);
        }
    }
    private void addLogRunnable(String line){
        String[] parts = line.split(",");
        if (parts.length > 1) {
            String key = parts[1].split("\\)")[0].trim();
            Runnable step = () -> System.out.println(key);
            steps.add(step);
        }
    }
    private void addRandomInputRunnable(String line){
        String[] parts = line.split(",");
        // A comma is still required even though no argument is read. A line containing both "On"
        // and "Off" adds Enable and then Disable.
        if (parts.length > 1) {
            if(line.contains("On")){
                Runnable step = () -> RandomInput.Enable();
                steps.add(step);
            }
            if(line.contains("Off")){
                Runnable step = () -> RandomInput.Disable();
                steps.add(step);
            }

        }
    }

    /**
     * Expects the pairs between the first "(" and the next ")". Example: "X(A::1, KeyPress::F)"
     * yields the conditions (A, 1) and (KeyPress, F). Because the KeyPress test looks at the whole
     * line, keyPressed ends up holding the compare value of the last pair, whichever pair that is.
     */
    private void processCondition(String line){
        String after = line.split("\\(")[1];
        String res = after.split("\\)")[0];
        String[] each = res.split(",");

        Execute(CombatHandler::Init, line.contains("Combat"));

        List<MacroCondition> conditions = new ArrayList<>();
        String keyPressed = "";

        for(String s : each){
            s = RemoveEmptySpaces(s);
            // Each comma-separated pair must contain "::"; otherwise reading sides[1] throws.
            String[] sides = s.split("::");
            String source = RemoveEmptySpaces(sides[0]);
            String compare = RemoveEmptySpaces(sides[1]);
            if(line.contains("KeyPress")) keyPressed = compare;
            Log(compare);
            MacroCondition condition = new MacroCondition(source, compare);

            conditions.add(condition);
        }

        // behaviour reads steps when it runs, so steps added by lines after this condition are
        // included too.
        javaMethod = new JavaMethod(this::behaviour, conditions);

        if(line.contains("KeyPress")){
            // The key subscription calls behaviour directly and does not go through javaMethod.
            KeyUtils.SubscribeKeyEvent(this::behaviour, keyPressed);
        }

    }

    /**
     * Runs on the caller's thread in list order; an exception from one step stops the remaining
     * steps.
     */
    public void behaviour(){
        for(Runnable runnable : steps){
            runnable.run();
        }
    }

    /**
     * Reached for lines containing "Equip"; the second argument names the image that
     * ItemDef.ClickImage clicks.
     */
    public void equip(String line){
        String[] parts = line.split(",");
        if (parts.length > 1) {
            String raw = parts[1].split("\\)")[0].trim();
            Runnable runnable = () -> ItemDef.ClickImage(raw);
            steps.add(runnable);
        }
    }



}
