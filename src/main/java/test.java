import javax.swing.JFrame;

import org.ujmp.core.Matrix;
import org.ujmp.core.MatrixFactory;
import org.ujmp.core.enums.FileFormat;

class test {

    public static void main(String[] args) {
        Matrix matrix = MatrixFactory.ones(10, 10);
        new JFrame();
JFrame guiFrame = matrix.showGUI();
while(guiFrame.isShowing()){}String str="";
try{
        str=matrix.exportToString(FileFormat.CSV);	}catch(Exception error){}	        
System.out.println("data:\n"+str);
    }
}
