/*
 * Parses one script file into named func and loop blocks and then runs them repeatedly on a
 * MacroCoroutine registered under the class name. The constructor has to read the file before
 * starting the coroutine, because Loop iterates the methods and loops lists that processFile
 * fills. Each pass of Loop runs every method and then every loop unless stop is set or
 * AppState.paused is on, then sleeps loopTime. Loop never returns, so the coroutine thread that
 * first calls it stays inside it.
 */
package interpreter;

import core.Concrete;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import system.AppState;

public class MacroClass extends Concrete {

    public String className;
    public File file;

    public List<MacroMethod> methods = new ArrayList<>();
    public List<MacroLoop> loops = new ArrayList<>();
    public List<String> lines = new ArrayList<>();

    /**
     * Read from DynamicValues before the constructor body runs, so DynamicValues.Init must have
     * been called first.
     */
    public int loopTime = DynamicValues.GetValue("LOOP_TIME");

    public boolean stop;

    public MacroCoroutine coroutine;

    public MacroClass(String className, File file) {
        this.className = className;
        this.file = file;

        processFile(file);

        // If a coroutine with this class name already exists it is only resumed, and it keeps
        // running the earlier object's Loop rather than this one's.
        coroutine = StartCoroutine(this::Loop, className);
    }

    public void Loop() {
        while (true) {

            if (!stop) {
                if (!AppState.paused) {
                    for (MacroMethod m : methods) {
                        m.Run();
                    }
                    for (MacroLoop l : loops) {
                        l.Run();
                    }
                }
            }

            Sleep(loopTime);
        }
    }

    public void processLine(String line, int index) {
        // The checks are independent, so a line containing both "func" and "loop" starts both
        // kinds of block.
        if (line.contains("func")) {
            processFunc(line, index);
        }

        if (line.contains("loop")) {
            processLoop(line, index);
        }
    }

    private void processLoop(String line, int index) {
        String pre = line.replace("loop", "").trim();
        String methodName = pre.split("\\(")[0].trim();

        List<String> body = new ArrayList<>();

        Log("Found " + "loop: " + methodName);

        // The body starts at the header line itself and stops before the first line whose trimmed
        // text is "end", or at file end; with lines "loop Attack()", "Sleep(a, 200)", "end" the
        // body is the first two lines.
        for (int j = index; j < lines.size(); j++) {
            if (lines.get(j).trim().equals("end")) {
                break;
            }
            body.add(lines.get(j));
        }

        loops.add(new MacroLoop(methodName, body));
    }

    private void processFunc(String line, int index) {
        String pre = line.replace("func", "").trim();
        String methodName = pre.split("\\(")[0].trim();

        List<String> body = new ArrayList<>();

        Log("Found " + "method: " + methodName);

        // Same block rule as loops: the header is included and collection stops before the first
        // "end" line.
        for (int j = index; j < lines.size(); j++) {
            if (lines.get(j).trim().equals("end")) {
                break;
            }
            body.add(lines.get(j));
        }

        methods.add(new MacroMethod(methodName, body));

    }

    /**
     * Returns the index of the first line whose trimmed text is "end", or -1 when there is none.
     */
    private int findEndIndex(List<String> lines) {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).trim().equals("end")) {
                return i;
            }
        }
        return -1;
    }

    public void processFile(File f) {
        List<String> lines = new ArrayList<>();

        try (BufferedReader br = new BufferedReader(new FileReader(f))) {
            String line;

            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The field must be set before processLine runs, because processFunc and processLoop read
        // their bodies from this.lines; after an IOException the lines read so far are still
        // processed.
        this.lines = lines;
        for (int i = 0; i < lines.size(); i++) {
            processLine(lines.get(i), i);
        }
    }
}
