package window;

import java.awt.Graphics;

import javax.swing.JComponent;

public class MacroComponent extends JComponent {
    private String name;

    private boolean isVisible;
    /**
     * x and y are the text origin used in paintComponent.
     */
    public int x, y;
    public MacroComponent(String name, int x, int y){
        this.name = name;
        this.x = x;
        this.y = y;
        this.isVisible = true;
    }

    /**
     * Sets the component's size; the point where its name is drawn stays.
     */
    public void Resize(int width, int height){
        setSize(width, height);
        revalidate();
        repaint();
    }

    public void Toggle(boolean b){
        isVisible = b;
        setVisible(b);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g); // Call to ensure proper rendering
        // Draw the component's name at (x,y)
        g.drawString(name, x, y);
    }


}
