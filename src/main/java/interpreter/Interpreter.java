/*
 * Entry point of the macro interpreter: main silences native hook logging and constructs an
 * Interpreter, whose constructor sets up keys, mouse, application state and dynamic values before
 * reading script files. Each regular file in the folder at path is read line by line; a header
 * line containing "class" creates a MacroClass and one containing "interface" creates a
 * MacroInterface, each given the whole file to parse itself. PixelClick is the helper that script
 * ClickColor steps call to click on a named color.
 */
package interpreter;

import core.Concrete;
import core.KeyUtils;
import core.MouseUtils;
import core.ScreenUtils;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import system.AppState;
import window.MacroInterface;

public class Interpreter extends Concrete {

    /**
     * Resolved once at class initialization by prefixing AppState.resources.
     */
    public final static String path = Resources("Data/Botting/Test");

    public static List<MacroClass> macroClasses = new ArrayList<>();
    public static List<MacroInterface> windows = new ArrayList<>();

    public Interpreter() {
        KeyUtils.Init();
        MouseUtils.Init();
        new AppState().Start();

        // DynamicValues must be initialized before processClasses, because each MacroClass reads
        // LOOP_TIME from it while being constructed.
        DynamicValues.Init();

        processClasses();
    }

    public static void PixelClick(String identifier) {
        // Stripping whitespace lets "Fire Giant" and "FireGiant" look up the same color entry.
        identifier = RemoveEmptySpaces(identifier);

        Log("Attempting... " + identifier);    


        ScreenUtils.ClickOnNPC(DynamicValues.GetColor(identifier));
    }

    public static void PixelCheck() {
        Log("Attempting...");    

        ScreenUtils.ClickOnNPC(DynamicValues.GetColor("FireGiant"));
    }

    public static void Testing() { 

        Point center = ScreenUtils.GetCenterPoint("RuneWild");
        MouseUtils.MoveTo(center);    

    }

    public static void main(String[] args) {
        DisableNativeLogs();

        new Interpreter();
    }

    public static void processClasses() {
        File[] rawClasses = getClasses();

        for (File f : rawClasses) {
            readContent(f);
        }
    }

    public static void readContent(File f) {
        try (BufferedReader br = new BufferedReader(new FileReader(f))) {
            String line;

            // The first line containing ";" ends reading of this file, so class or interface
            // headers after it are never seen.
            while ((line = br.readLine()) != null) {
                if (line.contains(";")) {
                    return;
                }

                // Any line containing the substring counts, and the name is the line with every
                // "class" and ":" removed; "class Combat:" gives "Combat". A line with both words
                // creates both objects.
                if (line.contains("class")) {
                    String className = line.replace("class", "").replace(":", "").trim();

                    macroClasses.add(new MacroClass(className, f));

                }
                
                if (line.contains("interface")) {
                    Log("Interface Class Found!");

                    String className = line.replace("interface", "").replace(":", "").trim();

                    windows.add(new MacroInterface(className, f));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static File[] getClasses() {
        File dataFolder = new File(path);

        // List all files in this directory
        File[] files = dataFolder.listFiles(File::isFile);

        return files;
    }

}
