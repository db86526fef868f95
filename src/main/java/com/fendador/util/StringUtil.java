/*
 * Static string helpers used across the app: trimming and blank checks, splitting and joining on
 * separators, GBK byte-length cutting, regex checks, full-width to half-width conversion and a
 * "#"-separated list encoding. A group of methods styles a SpannableString for a TextView.
 * getAllPosition finds marker characters in the content, and setTextColor and setUrl pair those
 * positions into colored or URL spans. The SpanPostion overloads instead apply spans at ranges the
 * caller has already worked out. setTextClickColor turns a click on a range into a Handler message
 * carrying the clicked text.
 */
package com.fendador.util;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.fendador.entity.SpanPostion;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    
    private static final String SEP1 = "#";
    private static final String SEP2 = "|";
    
    public static final String NEW_LINE = "\n";
    public static String  WEBSITE = null;
    
    /**
     * Returns "" for null and otherwise the trimmed string, which is the same result nullToString
     * gives.
     */
    public static String getString(String s){
    	if(s == null){
    		return "";
    	}
		return s.trim();
    }
    
    /**
     * sep is a regular expression handed to String.split, blank pieces are skipped and duplicates
     * collapse, so "3,,3,5" with "," gives {3,5}. Any non-blank piece that is not an int,
     * including one with spaces around it such as " 5", makes Integer.parseInt throw
     * NumberFormatException, and a null str throws NullPointerException.
     */
    public static Set<Integer> splitString(String str, String sep) {
        String[] strs = str.split(sep);
        Set<Integer> ids = new HashSet<Integer>();
        for (int i = 0; i < strs.length; i++) {
        	if(isNotNull(strs[i])) {
                ids.add(Integer.parseInt(strs[i]));
        	}
        }
        return ids;
    }
    
    //---------------TextViewSpan上色的函数----
	public static  ArrayList<Integer> getAllPosition(String str){
		// Collects, in ascending order, the index of each character equal to
		// AysConstants.contactSplit, specialSplit or urlSplit; each test compares a one-character
		// substring, so a constant longer than one character never matches.
		ArrayList<Integer> positions = new ArrayList<Integer>();
		int length = str.length();
		
		for (int i = 0; i < length;i++){
			if (str.substring(i, i+1).equals(AysConstants.contactSplit)||str.substring(i, i+1).equals(AysConstants.specialSplit)||str.substring(i, i+1).equals(AysConstants.urlSplit)){
				positions.add(i);
			}
		}
		return  positions;
		
	}
	
    /**
     * Blank input gives an empty list rather than one blank element; otherwise pieces are kept
     * untrimmed and in order, including interior empty ones, because split drops only trailing
     * empties, so "a,,b," with "," gives [a, "", b].
     */
    public static ArrayList<String> splitStringList(String str, String sep) {
    	ArrayList<String> ids = new ArrayList<String>();
    	if (str.trim().equals("")) {
    		return ids;
    	}
    	
        String[] strs = str.split(sep);
        
        for (int i = 0; i < strs.length; i++) {
            ids.add(strs[i]);
        }
        return ids;
    }
    
    /**
     * Splits the same way as splitStringList but into a HashSet, so duplicates collapse and the
     * order is lost.
     */
    public static HashSet<String> splitStringListSet(String str, String sep) {
    	HashSet<String> ids = new HashSet<String>();
    	if (str.trim().equals("")) {
    		return ids;
    	}
    	
        String[] strs = str.split(sep);
        
        for (int i = 0; i < strs.length; i++) {
            ids.add(strs[i]);
        }
        return ids;
    }
    
    /**
     * 将setClollection转换成string串
     * @param set
     * @return 
     */
    public static String convertSetToString(Set<Integer> set) {
        // i counts from 1, so the comparison with set.size() is false only on the last element;
        // the output follows the set's iterator order, e.g. a set iterating 3 then 7 gives "3,7",
        // and an empty set gives "".
        StringBuffer buffer = new StringBuffer();
        if (!set.isEmpty()) {
            int i = 1;
            // 遍历
            for (Iterator<Integer> it = set.iterator(); it.hasNext();) {
                int element = it.next();
                buffer.append(Integer.toString(element));
                // 不为最后一项则添加","
                if (i < set.size()) {
                    buffer.append(",");
                }
                i++;
            }
        }
        return buffer.toString();
    }
    
    /**
     * 将List<> 转换成以flag分割的String串
     * @param list
     * @return
     */
    public static String convertListToString(ArrayList<String> list, String flag) {
    	// An empty list gives ""; with flag "-" the list [a,b,c] gives "a-b-c", and a null element
    	// is appended as the text "null".
    	StringBuffer buffer = new StringBuffer();
    	if (list.size() > 0) {
    		for (int i = 0; i < list.size(); i++) {
                buffer.append(list.get(i));
                if (i < list.size()-1) {
                    buffer.append(flag);
                }
			}
    	}
    	return buffer.toString();
    }
    
    /**
     * 获取文件夹目录路径
     * @param filePath dir
     * @return
     */
    public static String getFileDir(String filePath) {
        // Keeps everything up to and including the last File.separator, so "/a/b.txt" gives "/a/";
        // with no separator lastIndexOf returns -1 and the result is "".
        return filePath.substring(0, filePath.lastIndexOf(File.separator) + 1);
    }

    /**
     * 获取文件名
     * @param filePath dir
     * @return
     */
    public static String getFileName(String filePath) {
        // Takes the text after the last separator, so "/a/b.txt" gives "b.txt"; a path with no
        // separator comes back whole, and one ending in a separator gives "".
        return filePath.substring(filePath.lastIndexOf(File.separator) + 1, filePath.length());
    }

    //---------------TextViewSpan上色的函数----
	public static SpannableString setTextColor(SpannableString style, int color,String content,String search){
		// Pairs marker positions in order (first with second, third with fourth) and colors each
		// pair with both markers included, since the end is tempEnd+1. For example, content
		// "a#bc#d" with "#" gives positions [1,4], so indices 1 to 4 ("#bc#") are colored. An
		// unpaired last marker stays uncolored, and style must hold the same text as content.
		ArrayList<Integer> positions = StringUtil.getAllPosition(content, search);
		for (int j = 0; j < positions.size(); j+=2){
			if (j+1 < positions.size()){
				int tempStart = positions.get(j);
				int tempEnd = positions.get(j+1);
				style.setSpan(new ForegroundColorSpan(color), tempStart, tempEnd+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return style;
		
	}
    //---------------TextViewSpan上色的函数Positin----
	public static SpannableString setTextColor(SpannableString style, int color,String content,ArrayList<SpanPostion> spanPositions){
		for (SpanPostion sp : spanPositions) {
			// Each range is applied exactly as given, with end exclusive; a range outside style
			// makes setSpan throw.
			style.setSpan(new ForegroundColorSpan(color), sp.getStart(), sp.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return style;
		
	}
	//---------------TextViewSpan上色的函数Positin----
	public static SpannableString setTextClickColor(SpannableString style, int color,final String content,ArrayList<SpanPostion> spanPositions,final Handler handler){
		for (SpanPostion sp : spanPositions) {
			
			// The text under each range is captured separately so every span reports its own text;
			// content must match the text held in style.
			final String  spanText = content.substring(sp.getStart(), sp.getEnd());
			ClickableSpan span = new ClickableSpan() {

				@Override
				public void onClick(View widget) {
					// The handler receives what = AysConstants.spanClick and obj = the clicked
					// text, so the receiving Handler must switch on that code; handler must not be
					// null.
					Message msg = Message.obtain();
					msg.what = AysConstants.spanClick;
					msg.obj = spanText;
					handler.sendMessage(msg);//利用主线程跳转，修改UI
					ASMProbeHelp.getInstance().trackViewOnClick(widget,false);
				}
			};
			// INCLUSIVE_INCLUSIVE lets the clickable range grow when text is inserted at either
			// edge, unlike the EXCLUSIVE_EXCLUSIVE color and URL spans.
			style.setSpan(span, sp.getStart(), sp.getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return style;
		
	}
	//---------------TextViewSpan上色的函数----
	public static SpannableString setUrl(SpannableString style, int color,String content,String search){
		// Pairs markers like setTextColor, but the span stops before the closing marker and its
		// URL string runs from the opening marker up to the closing one, so "a#bc#d" with "#"
		// gives URL "#bc" over indices 1 to 3.
		ArrayList<Integer> positions = StringUtil.getAllPosition(content, search);
		for (int j = 0; j < positions.size(); j+=2){
			if (j+1 < positions.size()){
				int tempStart = positions.get(j);
				int tempEnd = positions.get(j+1);
				String temp = content.substring(positions.get(j), positions.get(j+1));
				style.setSpan(new URLSpan(temp), tempStart, tempEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return style;
		
	}
	
	//---------------TextViewSpan上色的函数Position----
	public static SpannableString setUrl(SpannableString style, int color,String content,ArrayList<SpanPostion> spanPositions){
		for (SpanPostion sp : spanPositions) {
			try {
				// A bad range makes substring or setSpan throw; the catch prints the error and
				// moves on, so one wrong SpanPostion does not stop the rest.
				String temp = content.substring(sp.getStart(), sp.getEnd());
				style.setSpan(new URLSpan(temp), sp.getStart(), sp.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return style;
		
	}
    //---------------TextViewSpan上色的函数----
	public static ArrayList<Integer> getAllPosition(String str, String search){
		// Each test compares a one-character substring, so only a search of exactly one character
		// can match and "" or longer text gives an empty list; "a#b#" with "#" gives [1,3].
		ArrayList<Integer> positions = new ArrayList<Integer>();
		int length = str.length();
		for (int i = 0; i < length;i++){
			if (str.substring(i, i+1).equals(search)){
				positions.add(i);
			}
		}
		return positions;
		
	}
    
    /**
     * Used only by stringToInt to log input that does not parse.
     */
    private static Css3gLogger logger = Css3gLogger.getLogger();

    /**
     * Marker that replaseToNewLine turns into NEW_LINE; it holds no regex metacharacters, so
     * replaceAll matches it literally.
     */
    public static final String NEW_LINE_MARK = "#@n#";
    
    /** 
     * 判断sourceArray中的每个元素是否都存在于destArray中
     * @param sourceArray
     * @param destArray
     * @return
     */
    public static boolean judgeEqual(String[] sourceArray, String[] destArray){
    	// Returns true when every source element occurs somewhere in destArray, ignoring order and
    	// repeats. The test runs one way only: {"a"} against {"a","b"} is true, but the reverse is
    	// false. An empty sourceArray gives true, and a null source element throws
    	// NullPointerException.
    	boolean flag = true;
    	for(String sourceString : sourceArray){    		
    		boolean equal = false;
    		for(String destString : destArray){
    			if(sourceString.equals(destString)){
    				equal = true;
    				break;
    			}
    		}    		
    		if(equal){
    			flag = true;
    		}else{
    			flag = false;
    			break;
    		}
    	}    	
    	return flag;
    }    
    
    /**
     * 字符串是否为空 (null or "")
     * @param str
     * @return
     */
    public static boolean isNull(String str) {
        // Whitespace-only text counts as empty, so isNull("  ") is true.
        return null == str || "".equals(str.trim());
    }
    
    /**
     * 字符串是否不为空 (null or "")
     * @param str
     * @return
     */
    public static boolean isNotNull(String str){
    	return !isNull(str);
    }

    /**
     * 
     * 若为 null or "", 则返回 ""，若非空则将字符串的头尾空格去掉
     */
    public static String nullToString(String str) {
        // " ab " gives "ab", and blank input gives "".
        if(null == str || "".equals(str.trim())) {
            return "";
        }else {
            return str.trim();
        }
    }
    
    /**
     * 转换string为int
     * @param str
     * @return
     */
    public static int stringToInt(String str) {
        // Returns 0 for null or blank input and for anything Integer.parseInt rejects, logging a
        // warning in that case. Rejected input includes surrounding spaces (" 5"), decimals and
        // values beyond int range. A real 0 therefore cannot be told apart from a failure.
        int ret = 0;
        if(!isNull(str)) {
            try {
                ret = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                logger.w(e.getMessage());
            }
        }
        return ret;
    }

    /**
     * 将 NEW_LINE_MARK 替换为new line
     * @param inputStr
     * @return
     */
    public static String replaseToNewLine(String inputStr) {
        // Null becomes "" and the text is trimmed before the marker is replaced, so a marker at
        // either edge still becomes a line break that stays in the result.
        return nullToString(inputStr).replaceAll(NEW_LINE_MARK, NEW_LINE);
    }

    /**
     * 获取由指定个数换行符组成的string
     * @param count
     */
    public static String getNewLine(int count) {
        // A zero or negative count gives "".
        StringBuffer strBuff = new StringBuffer();
        for (int i = 0; i < count; i++) {
            strBuff.append(NEW_LINE);
        }
        return strBuff.toString();
    }
    
    /**
     * 针对 GBK 编码的中文字符串进行裁剪同时处理中文两个字节问题。
     * @param orignal   原字符串
     * @param start     开始位置
     * @param end       结束位置
     * @return 
     */
    public static String getGBKSubString(String orignal, int start, int end) {
        // start and end are byte offsets into the GBK encoding, not char indices; offsets that are
        // negative, past the byte length or reversed give "".
        String subString = "";
        try {
            // 原字符串字节
            byte[] bytes = orignal.getBytes("GBK");
            if(start >= 0 
                    && start <= bytes.length
                    && start <= end
                    && end >= 0 
                    && end <= bytes.length) {
                // 计算destStart 的 起始位置所在字节是否为双字节
                int startChinese = 0;
                for(int i = 0; i < start; i++) {
                    if(bytes[i] < 0) {
                        startChinese++;
                    }
                } 
                // Each high-bit byte before an offset is counted as half of a two-byte character,
                // and an odd count means the offset falls inside one, so it moves back a byte. For
                // example, with bytes [a, H, H, b] and start 2, one high byte comes before it, so
                // start becomes 1 and the character stays whole.
                if(startChinese%2 != 0) {
                    start = start - 1;
                }
                // 计算destEnd 的 结束位置所在字节是否为双字节
                int endChinese = 0;
                for(int i = 0; i < end; i++) {
                    if(bytes[i] < 0) {
                        endChinese++;
                    }
                } 
                if(endChinese%2 != 0) {
                    end = end - 1;
                }
                subString = new String(bytes, start, end - start, "GBK");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return subString;
    }

    /**
     * 对需要转换的源字符串进行处理。
     * <P>注意源字符串被看做是以GBK方式进行编码，因此这里汉字默认为双字节，英文和数字为单字节。
     * @param toConv              转换前的源字符串
     * @param needLength            需要的结果长度
     * @param appendStr         对源字符串进行截断时所附加的字符串
     * @return 转换后的字符串
     */
    public static String getConvert3gpString(String toConv, int needLength, String appendStr) {
        // When GBK encoding is unsupported, toConv comes back untouched instead of an exception.
        String result = toConv;
        try {
            result = getLimitLengthString(toConv, needLength, appendStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } 
        return result;
    }
    
    /**
     * 按字节长度截断源字符串，截断时附加appendString。
     * 
     * <P>源字符串被看做是以GBK方式进行编码，因此这里汉字默认为双字节，英文和数字为单字节。
     * 
     * @param strCnMixed                转换前的源字符串
     * @param lengthIn1_Or2             需要的结果字节长度
     * @param appendString              截断时附加的字符串
     * 
     * @return String                   转换后的字符串
     */
    public static String getLimitLengthString(String strCnMixed, int lengthIn1_Or2, 
            String appendString) throws UnsupportedEncodingException {
        // Length is measured in GBK bytes, so text that fits is returned unchanged, without
        // appendString. Longer text is cut to lengthIn1_Or2 bytes, or one byte fewer when the
        // prefix holds an odd number of high-bit bytes (the cut would split a character), and
        // appendString is then added. Example: four high bytes with a limit of 3 counts three,
        // which is odd, so 2 bytes are kept.
        String limitString = "";
        byte[] bytes = strCnMixed.getBytes("GBK");
        if(bytes.length <= lengthIn1_Or2) {
            limitString = strCnMixed;
        }
        else {
            int chinCount = 0;
            for(int i = 0; i < lengthIn1_Or2; ++i) {
                if(bytes[i] < 0) {
                    ++chinCount;
                }
            }
            if(chinCount % 2 == 0) {
                limitString = new String(bytes, 0, lengthIn1_Or2, "GBK")
                        + appendString;
            }
            else {
                limitString = new String(bytes, 0, lengthIn1_Or2 - 1, "GBK") 
                        + appendString;
            }
        }
        return limitString;
    }
    
    /**
     * 判断字符串是否为网址。
     * @param strText
     * @return
     */
    public static boolean isWebSite(String strText){
        String regex = "(https?|ftp|file)://[-a-z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        Pattern p = Pattern.compile(regex);
         
        Matcher m = p.matcher(strText);
        if (m.find()) {
            m.group(0);
            return true;
        }else {
            return false;
        }
    }
    
    /**
     * 生成ID：时间戳+UUID,然后截取指定长度
     * @param len
     * @return
     */
    public static String getIDGenerator(int len){
    	// The id is the current milliseconds in hex followed by a random UUID with dashes removed
    	// (32 hex chars), cut to len. A len beyond that combined length throws
    	// StringIndexOutOfBoundsException. A len no longer than the hex time keeps no random part,
    	// so calls in the same millisecond repeat.
    	long time =System.currentTimeMillis();
    	String idg =(Long.toHexString(time)+UUID.randomUUID().toString().replace("-", "")).substring(0, len);
    	
    	return idg;
    }
    
    /**
     * 简单判断：是否只包含数字和"_",首尾不能有多余字符
     * @param str
     *          需要判断的字符串
     * @return
     */
    public static boolean isOnlyNum(String str) {
    	// Anchored at both ends, so the whole text must be digits or underscores: "12_3" is true,
    	// while "" and " 12" are false.
    	String regex = "^[0-9_]+$";
    	Pattern pattern = Pattern.compile(regex);
    	Matcher matcher = pattern.matcher(str);
    	if (matcher.find()) {
    		return true;
        } else {
        	return false;
        }
    }

    /**
     * 手机号匹配
     * @param  str
     *          需要判断的字符串
     * @return
     */
    public static boolean isMobileNum(String str) {
        // Requires exactly 11 digits: 1, then 3, 4, 5, 7 or 8, then eight more; a leading + or
        // country code makes it false.
        String regExp = "^((13[0-9])|(15[0-9])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher matcher = p.matcher(str);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 邮箱匹配
     * @param  str
     *          需要判断的字符串
     * @return
     */
    public static boolean isEmail(String str) {
        String regExp = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(regExp);
        Matcher matcher = p.matcher(str);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 将ArrayList<Object> 节点转为String
     * @param list 需要转为String的ArrayList
     * @return 每个非空节点后追加#，子列表递归转换。
     */
    public static String ListToString(ArrayList list){
        // Each non-null element is written and followed by "#", and a List element is encoded
        // recursively first; it must be an ArrayList, or the cast throws. So ["a", ["b"], "c"]
        // gives "a#b##c#", and a null or empty list gives "".
        StringBuffer stringBuffer = new StringBuffer();
        if(list != null&&list.size()>0){
            for(int i=0; i<list.size(); i++ ){
                if(list.get(i)!=null&&list.get(i)!=""){
                    if(list.get(i) instanceof List){
                        stringBuffer.append(ListToString((ArrayList<Object>) list.get(i)));
                        stringBuffer.append(SEP1);
                    } else {
                        stringBuffer.append(list.get(i));
                        stringBuffer.append(SEP1);
                    }
                }
            }
        }
        return stringBuffer.toString();
    }
    
    /**
     * 将String节点值转为ArrayList<Object>
     * @param str
     * @return list
     */
    public static ArrayList StringToList(String str){
        // Null or "" gives null rather than an empty list. After the first character is dropped,
        // each "#" piece starting with 'L' is parsed again by this method, which drops that L;
        // other pieces stay strings. So "xa#Lb" gives ["a", ["b"]].
        if(str!=null&&!str.equals("")){
            String temp = str.substring(1);  //去掉开头的第一个字符
            String array[] = temp.split(SEP1);
            ArrayList list = new ArrayList();   //子类型为Obeject可以容下各种数据
            for(String s : array){
                String subStr = s.charAt(0) + "";
                if(subStr.charAt(0) == 'L'){
                    list.add(StringToList(s));
                } else {
                    list.add(s);
                }
            }
            return list;
        }
        return null;
    }
    
	//全角字符转换半角
	public static String ToDBC(String input)
	{
		// The ideographic space 12288 maps to 32, and each full-width form from 65281 to 65374
		// moves down by 65248 onto ASCII 33 to 126, so 65281 becomes 33. All other chars are kept
		// as they are.
		char[] c = input.toCharArray();
		for (int i = 0; i< c.length; i++)
		{
			if (c[i] == 12288) //全角空格
			{
				c[i] = (char) 32; 
				continue;
				}
		if (c[i]> 65280&& c[i]< 65375)
			c[i] = (char) (c[i] - 65248); 
			} 
		return new String(c);
		}

	//过滤发布的特殊符号
	public static String stringFilter(String str) {
		// These patterns hold no regex metacharacters, so each full-width symbol is swapped
		// literally; the 『 and 』 quotes are then deleted and the result trimmed.
		String s = str.replaceAll("【", "[");
		s = s.replaceAll("】", "]");
		s = s.replaceAll("！", "!");// 替换中文输入法的!为英文输入法的!
		s = s.replaceAll("：", ":");// 替换中文输入法下的冒号为英文输入法的冒号
		String regEx2 = "[『』]"; // 要过滤的特殊字符
		Pattern p2 = Pattern.compile(regEx2);
		Matcher m2 = p2.matcher(s);
		s = m2.replaceAll("").trim();
		return s;
	}

    /**
     * 截取日期部分，去掉时分秒, yyyy-MM-dd HH:mm:ss格式
     */
	public static String changeDate(String time){
		// Keeps the text before the first space; text with no space comes back whole, and a
		// leading space gives "".
		String[] split = time.split(" ");
		String result = split[0];
		return  result;
	}
    
}
