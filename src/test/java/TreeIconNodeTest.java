/*
 * Checks how tree nodes pick their icons. The renderer shows a node's own icon when the node has
 * one and otherwise falls back to its default leaf icon. A node's icon name is the text after the
 * last dot of its label, or null when there is no dot, unless a name has been set explicitly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import org.junit.Test;

public class TreeIconNodeTest {

    @Test
    public void rendererShowsTheNodesOwnIcon() {
        // An in-memory 8x8 image gives a real Icon without loading any file.
        Icon icon = new ImageIcon(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB));
        JTreeIconNode root = new JTreeIconNode("root");
        JTreeIconNode withIcon = new JTreeIconNode("data.mat", false, icon);
        JTreeIconNode plain = new JTreeIconNode("plain", false, null);
        root.add(withIcon);
        root.add(plain);
        JTree tree = new JTree(new DefaultTreeModel(root));
        JTreeIconNodeRenderer renderer = new JTreeIconNodeRenderer();
        tree.setCellRenderer(renderer);

        // Rendered as an unselected, collapsed leaf at row 1 without focus.
        JLabel shown = (JLabel) renderer.getTreeCellRendererComponent(tree, withIcon, false, false, true, 1, false);
        assertSame(icon, shown.getIcon());
        assertEquals("data.mat", shown.getText());
        shown = (JLabel) renderer.getTreeCellRendererComponent(tree, plain, false, false, true, 2, false);
        // A node built with a null icon falls back to the renderer's standard leaf icon.
        assertSame(renderer.getLeafIcon(), shown.getIcon());
    }

    @Test
    public void iconNameIsTheExtensionOrTheNameSet() {
        // Only the text after the last dot counts: "script.v2.m" gives "m".
        assertEquals("m", new JTreeIconNode("script.v2.m").getIconName());
        assertNull(new JTreeIconNode("README").getIconName());
        JTreeIconNode named = new JTreeIconNode("script.m");
        // A name that is set replaces the one taken from the extension.
        named.setIconName("folder");
        assertEquals("folder", named.getIconName());
    }
}
