/*
 * Shows a 10-by-10 matrix of ones in a UJMP window, waits until it closes, then prints it as dense
 * CSV.
 */
import javax.swing.JFrame;

import org.ujmp.core.Matrix;

class test {

    public static void main(String[] args) {
        Matrix matrix = Matrix.Factory.ones(10, 10);
JFrame guiFrame = matrix.showGUI();
while(guiFrame.isShowing()){try { Thread.sleep(1); } catch (Exception e) { }}String str="";
try{
        str=matrix.exportTo().string().asDenseCSV();	}catch(Exception error){}	        
System.out.println("data:\n"+str);
    }
}
