/*
 * Combines a single-selection scrolling list of strings with a vertical button panel beneath it,
 * and adds itself to the frame at the given bounds. Its add method sends components to the button
 * panel rather than to its own children, which is how MacroElement buttons end up under the list.
 * addItem and removeItem change the model, so the visible list updates.
 */
package window;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class MacroList extends JComponent {
        private JList<String> list;
        private DefaultListModel<String> listModel;
        private JPanel buttonPanel;
        public String name;

        public MacroList(String name, JFrame frame, int x, int y, int width, int height, List<String> items) {
            this.name = name;
            listModel = new DefaultListModel<>();
            for (String item : items) {
                listModel.addElement(item);
            }
            list = new JList<>(listModel);
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            JScrollPane scrollPane = new JScrollPane(list);
            scrollPane.setPreferredSize(new Dimension(width, height));
            // Under BorderLayout these bounds are replaced by the layout; the outer setBounds
            // below decides where the whole component sits.
            scrollPane.setBounds(x, y, width, height);

            buttonPanel = new JPanel();
            buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));

            setLayout(new BorderLayout());
            add(scrollPane, BorderLayout.CENTER);
            add(buttonPanel, BorderLayout.SOUTH);

            setBounds(x, y, width, height);
            frame.add(this);
        }

        /**
         * Overloads add for JComponent arguments, so such calls reach the button panel. The
         * two-argument add calls in the constructor still reach this container.
         */
        public void add(JComponent component) {
            buttonPanel.add(component);
            buttonPanel.revalidate();
            buttonPanel.repaint();
        }


        public void addItem(String item) {
            listModel.addElement(item);
        }

        public void removeItem(String item) {
            // DefaultListModel removes only the first equal entry and ignores an item that is not
            // present.
            listModel.removeElement(item);
        }

        public String getSelectedItem() {
            // Returns null when nothing is selected.
            return list.getSelectedValue();
        }
    }
