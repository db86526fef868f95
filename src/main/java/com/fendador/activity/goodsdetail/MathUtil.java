/*
 * Static integer helpers: power-of-two testing and search, rounding a float to a number of decimal
 * places, and division by repeated subtraction.
 */
package com.fendador.activity.goodsdetail;

public class MathUtil {

    /**
     * 获取附近的2的n次方的数
     */
    public static int getClose2N(int num, boolean isUp) {

        // 不是2的n次方时继续调整
        while(!is2N(num)) {
            // 向上或向下逼近
            if(isUp) {
                // Moves one step per pass until is2N holds: 5 going up gives 8, and 5 going down
                // gives 4. An input of 0 returns at once, because is2N(0) is true.
                num++;
            } else {
                num--;
            }
        }
        return num;
    }

    // 处理float保留小数位数
    public static float round(float value, int places) {
        // For value 3.14159 and places 2, scale is 100, Math.round(314.159) is 314, and 314/100
        // gives 3.14.
        float scale = (float) Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    //计算两数相除，返回一个数组是结果和余数
    public static final int[] integer_div(int i1,int i2){  /*i1为被除数，i2为除数*/
        if(i2==0){
        /**如果除数等于0则不做处理，直接返回null*/
            return null;
        }
        if(i1<i2){
            return new int[]{0,i1};
        }else{
        /**被除数不小于除数时做除法运算
         * 然后返回运算结果，一个int数组，
         * 第一个为结果，第二个为余数*/
            int mul = i2;
            // Adds i2 to mul until less than i2 is left over. For 7 and 2, mul goes 2, 4, 6 and
            // the result is {3, 1}.
            int index = 0;
            int mod = 0;
            while(true){
                if(i1>=mul){
                    mod = i1 - mul;
                    if(mod>=i2){
                        mul += i2;
                        index++;
                        continue;
                    }else{
                        return new int[]{index+1,mod};
                    }
                }else{
                    return new int[]{0,0};
                }
            }
        }
    }

    /**
     * 判断num是否是2的n次方的数
     */
    public static boolean is2N(int num) {
        // 2的n次方减1后与自身相与为0
        int tmp = num - 1;
        // Clears the lowest set bit: 8 & 7 is 0, so 8 passes, while 6 & 5 is 4, so 6 fails.
        return (num & tmp) == 0;
    }
}
