// Stand-in for the SDK's utility pair, MITI.util.Tuple.
package MITI.util;

public class Tuple<A, B>
{
   public A obj1;
   public B obj2;

   public Tuple(A obj1, B obj2)
   {
      this.obj1 = obj1;
      this.obj2 = obj2;
   }
}
