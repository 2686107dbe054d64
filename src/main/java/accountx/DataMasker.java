/*
 * Masks a phone number or email address for display by replacing its middle characters with
 * asterisks. maskPhone picks one of three cases by regex, and maskEmail uses a single regex
 * replacement.
 */
package accountx;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class DataMasker {
    
    public static String maskPhone(String username) {
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        //pattern 1
        boolean isNumber = Pattern.compile("^[\\+]?[0-9]*$").matcher(username).matches();
        if (isNumber) {
            //检验是否是标准的手机号码
            boolean isMobile = Pattern.compile(username.startsWith("+") 
                    ? "^\\+86[0-9]{11}$" : "^[0-9]{11}$").matcher(username).matches();
            if (isMobile) {
                StringBuilder numSb = new StringBuilder();
                String temp = username;
                if (username.startsWith("+")) {
                    numSb.append("+86");
                    temp = username.substring(3);
                }
                //pattern  2  11位手机号简单处理
                return numSb.append(temp.substring(0, 3)).append("*****").append(temp.substring(temp.length() - 3)).toString();
            } else {
                //其余数字 算法处理
                //pattern 3
                boolean plus = username.startsWith("+");
                if (plus) {
                    username = username.substring(1);
                }
                // Other digit strings keep the first and last third (rounded down) and star one
                // more character than the middle holds: 1234567 gives avgNum 2 and endNum 3, so
                // the loop adds four stars and the result is 12****67.
                int avgNum = username.length()/3;
                int begin = 0;
                int mid = begin + avgNum;
                int end = username.length() - avgNum;
                int endNum = username.length() - mid - avgNum;
                StringBuilder totalResult = new StringBuilder(plus ? "+" : "");
                String firstPart = username.substring(begin,avgNum);
                totalResult.append(firstPart);
                for (int i=0;i<=endNum;i++){
                    totalResult.append("*");
                }
                totalResult.append(username.substring(end));
                return totalResult.toString();
            }
        } else {
            //pattern 2
            return username;
        }
    }
    
    public static String maskEmail(String email){
        // 保留开头的字符和 @ 前的最后一个字符，中间以 *** 代替
        String regex = "(\\w)[^@]*(\\w)(.*)";
        String replacement = "$1***$2$3";
        
        return email.replaceAll(regex,replacement);
    }
}
