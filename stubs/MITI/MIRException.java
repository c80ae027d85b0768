// Stand-in for the model SDK's checked exception, MITI.MIRException.
package MITI;

public class MIRException extends Exception
{
   public MIRException(String message)
   {
      super(message);
   }

   public MIRException(Throwable cause)
   {
      super(cause);
   }
}
