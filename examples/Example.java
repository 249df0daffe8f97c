// Opens one selector dialog; choose a row, press Ok, and the Octave expression is printed.
public class Example {
    public static void main(String[] args) {
        // Pressing Ok without choosing a row prints the default 2; chosen rows count from 1.
        vector_element_selector selector = new vector_element_selector("red<l>green<l>blue", "Which colour?", "Example", 2);
        System.out.println("run() returned: " + selector.run());
    }
}
