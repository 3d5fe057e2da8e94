/*
 * Holds one mutable static flag, rater, which starts false.
 */
package writes.hinditext.onphoto.apprater;

public class AtoZConstant {

    public static boolean rater = false;


}
