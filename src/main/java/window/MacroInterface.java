/*
 * Builds Swing windows from a text description file. The constructor reads every line first, then
 * passes each line, with whether it contains "::", to Execute around CreateComponent.
 * CreateComponent splits a line into an identifier before "::" and a type name before "(". Frames,
 * lists and tabs are collected, while lastFrame, lastList and lastTab remember the most recent of
 * each so that later Tab, Element and Image lines attach to them.
 */
package window;

import core.Concrete;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MacroInterface extends Concrete{
    public String name;
    public List<MacroFrame> frames = new ArrayList<>();
    public List<MacroList> lists = new ArrayList<>();
    public List<MacroElement> elements = new ArrayList<>();
    public List<MacroTab> tabs = new ArrayList<>();
    public MacroFrame lastFrame;
    public MacroList lastList;
    public MacroTab lastTab;

    /**
     * Returns the first frame with a matching name, or null; a null frame passed on to MacroLabel
     * or MacroList fails when they add themselves.
     */
    public MacroFrame GetFrame(String name){
        for(MacroFrame frame : frames){
            if(frame.name.equals(name)) return frame;
        }
        return null;
    }

    public MacroList GetList(String name){
        for(MacroList list : lists){
            if(list.name.equals(name)) return list;
        }
        return null;
    }

    /**
     * Unknown types are ignored. Labels and lists attach to the frame they name, tabs to lastFrame,
     * elements to lastList and images to lastTab, so each parent must be declared earlier in the
     * file or a NullPointerException follows.
     */
    public void CreateComponent(String line){
        String identifier = RemoveEmptySpaces(line.split("::")[0]);
        String[] parameters = GetParameters(line);
        // The type name must follow "::" directly, because this text is not trimmed and the switch
        // compares it exactly. Example: "Main::BuildFrame(400,300)" gives identifier "Main" and
        // type "BuildFrame".
        String type = line.split("::")[1];
        MacroFrame frame = null;
        Log("Attempting to build... " + type);

        switch (type.split("\\(")[0]) {
            case "BuildFrame" -> {
                if (parameters.length < 2) {
                    Log("Insufficient parameters for BuildFrame");
                    return;
                }
                int width = ToInt(parameters[0]);
                int height = ToInt(parameters[1]);
                frame = new MacroFrame(identifier, width, height);
                lastFrame = frame;
                frames.add(frame);
                Log("Nice, A Frame!");
            }

            case "Label" -> {
                if (parameters.length < 5) {
                    Log("Insufficient parameters for Label");
                    return;
                }
                String frameName = parameters[0];
                int labelX = ToInt(parameters[1]);
                int labelY = ToInt(parameters[2]);
                int width = ToInt(parameters[3]);
                int height = ToInt(parameters[4]);

                frame = GetFrame(frameName);

                new MacroLabel(identifier, frame, labelX, labelY, width, height);
                Log("Nice, A Label!");
            }

            // Unlike BuildFrame and Label, this case does not check the parameter count, so fewer
            // than five parameters make the indexing throw.
            case "List" -> {
                String frameName = parameters[0];
                int listX = ToInt(parameters[1]);
                int listY = ToInt(parameters[2]);
                int listWidth = ToInt(parameters[3]);
                int listHeight = ToInt(parameters[4]);

                MacroList newList = new MacroList(identifier, GetFrame(frameName), listX, listY, listWidth, listHeight, new ArrayList<>());
                lastList = newList;
                lists.add(newList);
                Log("Nice, A List!");
            }

            case "Element" -> {
                // Uses only the first parameter as the button text and attaches to the list from
                // the most recent List line; the action only logs.
                new MacroElement(lastList, parameters[0], ()->{
                    Log("LETS GOOO");
                });
            }

            case "Tab" -> {
                int tabX = ToInt(parameters[0]);
                int tabY = ToInt(parameters[1]);
                int tabWidth = ToInt(parameters[2]);
                int tabHeight = ToInt(parameters[3]);

                MacroTab tab = new MacroTab(lastFrame, tabX, tabY, tabWidth, tabHeight);
                lastTab = tab;
                tabs.add(tab);
            }

            case "Image" -> {
                // The identifier names the file; for example, identifier "logo" loads
                // pictures/logo.png.
                String imgPath = "pictures/" + identifier + ".png";
                int imgX = ToInt(parameters[0]);
                int imgY = ToInt(parameters[1]);
                int imgWidth = ToInt(parameters[2]);
                int imgHeight = ToInt(parameters[3]);

                new MacroImage(lastTab.panel, imgPath, imgX, imgY, imgWidth, imgHeight);
                Log("Nice, An Image!");
            }

            default -> {

            }
        }
    }

    public MacroInterface (String name, File file){
        this.name = name;
        processFile(file);
    }

    public void processLine(String line){
        Execute(()-> CreateComponent(line), line.contains("::"));
    }

    public void processFile(File file){
        List<String> lines = new ArrayList<>();
        // On a read error the stack trace is printed, and any lines read before the failure are
        // still processed.
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        for(String l : lines){
            processLine(l);
        }
        // Frames are shown again and repainted after all children are added, because MacroFrame
        // makes itself visible before any children exist.
        for(MacroFrame f : frames){
            f.setVisible(true);
            f.repaint();
        }
    }


}
