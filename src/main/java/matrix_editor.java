import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.ujmp.core.Matrix;

public class matrix_editor extends JFrame {
    public String strmatrix[][] = null;
    public Matrix matrix = null;

    public matrix_editor(String strArg){
        strmatrix = matrixstr2matrix(strArg);
        matrix = Matrix.Factory.importFromArray(strmatrix);
    }

    public String[][] matrixstr2matrix(String strArg){
        String strout[][] = new String[1][1];
        // lines are separated by <l>, columns by <c>
        String[] strlines = strArg.split("<l>");
        int nrLines = strlines.length;
        /** Advanced matrix creation */
        if(nrLines>1){
            int nrColumn = strlines[1].split("<c>").length;
            strout = new String[nrLines][nrColumn];
            for(int r=0; r<nrLines; r++){
                String values[] = strlines[r].split("<c>");
                for(int c=0; c<nrColumn; c++){
                    strout[r][c] = c < values.length ? values[c] : "";
                }
            }
        }
        /** Simple matrix creation */
        else{
            String values[] = strArg.split("<c>");
            int nrColumns = values.length;
            if(nrColumns>0){
                strout = new String[1][nrColumns];
                for(int c=0; c<nrColumns; c++){
                    strout[0][c] = values[c];
                }
            }
            else{
                strout[0][0] = "error";
            }
        }
        return strout;
    }

    public String run(){
        JFrame frame = matrix.showGUI();
        String iconpath = "..\\#1guiconfig\\logo.png";
        // loading icon if a valid icon exists
        if(new File(iconpath).exists()){
            ImageIcon icon = new ImageIcon(iconpath);
            frame.setIconImage(icon.getImage());
            frame.setVisible(false);
            frame.setVisible(true);
        }
        frame.setTitle("Matrix Editor, using classes from www.ujmp.org");
        // wait until the editor window is closed
        while (frame.isShowing()){
            try { Thread.sleep(1); } catch (Exception e) { }
        }
        String retstr;
        String output[][] = null;
        try{
            output = matrix.toStringArray();
        }
        catch(Exception e){

        }
        retstr = "{";
        int nrclines = output.length;
        try{
            for(int cl=0;cl<nrclines;cl++){
                int nrcolums = output[cl].length;
                for(int cc=0;cc<nrcolums;cc++){
                    retstr = retstr + " '" + output[cl][cc] + "' ";
                }
                retstr = retstr + ";";
            }
            retstr = retstr + "}";
        }
        catch(Exception e){
            try{
                int nrcolums = output.length;
                for(int cc=0;cc<nrcolums;cc++){
                    retstr = retstr + " '" + output[cc] + "' ";
                }
                retstr = retstr + "}";
            }
            catch(Exception e2){
                retstr = "error";
            }
        }
        return retstr;
    }
        
    public void finalize(){

    }

}
