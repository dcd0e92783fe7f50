//////////////////////////////////////////////////////////////////////////////
// Console                                                                    
// write text to console
//////////////////////////////////////////////////////////////////////////////
public class Console
{
    /**
    * print
    * print text to console
    * @param text text to print
    */
    public static void print(String text)
    {
        // Writes one line to standard output.
        System.out.println(text);
    }
}
