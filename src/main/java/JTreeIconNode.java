import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public class JTreeIconNode extends DefaultMutableTreeNode{
    protected Icon icon;
    protected String iconName;
    protected String FoundType;

    public JTreeIconNode() {
        this(null);
    }

    public JTreeIconNode(Object userObject) {
        this(userObject, true, null);
    }

    public JTreeIconNode(Object userObject, boolean allowsChildren, Icon icon) {
        super(userObject, allowsChildren);
        this.icon = icon;
    }

    public void setIcon(Icon icon){
        this.icon = icon;
    }

    public Icon getIcon(){
        return icon;
    }

    public void setFoundType(String type){
        this.FoundType = type;
    }

    public String getFoundType(){
        return FoundType;
    }

    public String getIconName() {
        if (iconName != null)
            return iconName;
        String obj = userObject.toString();
        int ind = obj.lastIndexOf(".");
        // No extension
        if (ind == -1)
            return null;
        return obj.substring(ind+1);
    }

    public void setIconName(String name) {iconName = name;}

}
