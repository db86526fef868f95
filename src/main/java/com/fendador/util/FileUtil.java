/*
 * Collects static and instance helpers for paths, external storage, an HTTP reachability check,
 * guessing a file's type, and reading or writing text and Word files. The path helpers split on
 * the last separator or dot, and they return null or throw when that character is absent, so
 * callers must pass the right form. getFileType expects the bare suffix that getFileSuffixName
 * returns. Several helpers resolve their argument against the external storage root, and
 * checkSaveLocationExists tells whether that root is mounted. The TXT readers decode GB2312, and
 * both path-based readers delete the file after reading. Most failures are printed and turned into
 * return values: the TXT_WORD_* codes, null, false or a fixed error text.
 */
package com.fendador.util;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.textmining.text.extraction.WordExtractor;

/**
 * Description: 文件管理帮助类
 */
public class FileUtil {

    /**
     * Description: 日志记录对象
     */
    protected static Css3gLogger logger = Css3gLogger.getLogger();
    /**文本/word读取后返回数据*/
    public final int TXT_WORD_SUPPORT = 0;
    //失败状态码
    public final int TXT_WORD_NOT_SUPPORT = -1;
    /**
     * Returns everything before the last '/', so "a/b/c.txt" gives "a/b". A path with no '/' makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static String getFileDir(String path){
        //取得文件的目录
       return path.substring(0, path.lastIndexOf("/"));
    }
    /**
     * Keeps the text after the last separator. For "a/b/c.txt" this
     * gives "c.txt".
     */
    public static String getFileName(String path){
        int index = path.lastIndexOf(File.separator);
        // With no separator in the path, index is -1 and the whole path
        // is returned.
        return path.substring(index + 1, path.length());
    }
    /**
     * Title: creatFile
     * Description: 在SDcard中创建文件
     *
     * @param path     文件路径
     * @param fileName 文件名
     * @return File 返回文件对象
     */
    public static File createFile(String path, String fileName) {
        File file = new File(path);
        // 如果文件不存在就建个目录
        if (!file.exists()) {
            // mkdirs builds every missing level of the chain. Its result is ignored, so a failure
            // only shows up when the caller later writes.
            file.mkdirs();
        }
        // 创建一个文件
        File dirFile = new File(path, fileName);
        // The returned File names path/fileName, but nothing is created on disk here; the file
        // comes into being when the caller writes to it.
        return dirFile;
    }

    /**
     * Title: checkFileExists
     * Description: 检查文件是否存着
     *
     * @param strFile
     * @return
     */
    public static boolean checkFileExists(String strFile) {
        // strFile is appended straight onto the storage root string, so it must begin with a
        // separator, as in "/app/x.dat". An empty string returns false, and null throws
        // NullPointerException from equals.
        if (!strFile.equals("")) {
            File file = Environment.getExternalStorageDirectory();
            String strNewFile = file.toString() + strFile;
            return new File(strNewFile).exists();
        }
        return false;
    }


    /**
     * Title: createDirectory
     * Description: 创建目录
     *
     * @param strDir
     * @return
     */
    public static boolean createDirectory(String strDir) {
        // The argument is joined to the storage root as in checkFileExists. mkdir makes only the
        // last level, and true is returned whether or not it succeeded or the folder already
        // existed.
        if (!strDir.equals("")) {
            File file = Environment.getExternalStorageDirectory();
            String strNewFile = file.toString() + strDir;
            new File(strNewFile).mkdir();
            return true;
        }
        return false;
    }

    /**
     * Description: <br>
     * 检查外存是否可用
     *
     * @return true为可用, false为不可用
     */
    public static boolean checkSaveLocationExists() {
        // Only MEDIA_MOUNTED counts as usable, so storage that is mounted read-only gives false.
        String sDCardStatus = Environment.getExternalStorageState();
        boolean status;
        // 检测sd是否可用
        status = sDCardStatus != null && sDCardStatus.equals(Environment.MEDIA_MOUNTED);
        return status;
    }

    /**
     * Title: isConnect
     * Description: 检测是否连接
     *
     * @param urlStr     网址
     * @param retryCount 重连次数
     * @return boolean 是否连接
     */
    public static boolean isConnect(String urlStr, int retryCount) {
        boolean reval = false;
        int counts = 0;
        if (urlStr == null || urlStr.length() <= 0) {
            return false;
        }
        // A reply that is not 200 still breaks out on the first attempt, returning false. With
        // retryCount 3 and three throwing attempts, counts reaches 3 and false is returned. A
        // retryCount of zero or less makes no request at all.
        while (counts < retryCount) {
            try {
                URL url = new URL(urlStr);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                int state = conn.getResponseCode();
                if (state == 200) {
                    reval = true;
                }
            } catch (Exception ex) {
                counts++;
                continue;
            }
            // 只在出现异常时重试
            break;
        }
        return reval;
    }

    /**
     * Title: getFileSuffixName
     * Description: 获取文件后缀名
     *
     * @param fileName 文件名
     * @return String 文件后缀名
     */
    public static String getFileSuffixName(String fileName) {
        // The dot must sit past index 0, so "a.b.txt" gives ".txt" with its dot, while "noext" and
        // ".hidden" give null.
        return fileName.lastIndexOf(".") > 0 ? fileName
                .substring(fileName.lastIndexOf(".")) : null;
    }

    /**
     * Title: getFilePreffixName
     * Description: 获取文件前缀名
     *
     * @param fileName 文件名
     * @return String 文件前缀名
     */
    public static String getFilePreffixName(String fileName) {
        // Uses the same dot rule as the suffix helper: "a.b.txt" gives "a.b", and a name with no
        // dot, or only a leading one, gives null.
        return fileName.lastIndexOf(".") > 0 ? fileName.substring(0, fileName.lastIndexOf(".")) : null;
    }


    /**
     * @Description:根据文件名得到文件类型（图片、视频、音频） 图片：1，视频：2，音频：3;
     */
    public static String getFileType(String fileName) {
        if (StringUtil.isNull(fileName)) {
            return "-1";
        }
        // The whole argument is compared, so it must be a bare suffix.
        // getFileSuffixName("clip.MP4") gives ".MP4", lowercased to ".mp4", which returns "2".
        // Passing "clip.mp4" itself returns "-1".
        String extension = fileName.toLowerCase();
        if (extension.equals(".MOV")
                || extension.equals(".mov")
                || extension.equals(".3gp")
                || extension.equals(".mp4")) {
            return "2";
        } else if (extension.equals(".jpg") || extension.equals(".png")
                || extension.equals(".gif")) {
            return "1";
        } else if (extension.equals(".amr")) {
            return "3";
        } else {
            return "-1";
        }
    }

    /**
     * @Description: 递规的方式删除文件夹
     */
    public static boolean deleteFolderAndFiles(String path) {
        // Removes the folder with everything in it; a file or an empty folder is deleted at once.
        // It returns false as soon as one delete fails, and true when the path itself was
        // removed. A path that does not exist gives false.
        boolean reval = false;
        File file = new File(path);
        try {
            // list() returns null for a plain file or a missing path, which sends control to the
            // single-delete branch below.
            String[] temp = file.list();
            //当前目录下文件的名称不为空，且长度大于0
            if (temp != null && temp.length > 0) {
                //循环遍历文件夹中的所有文件
                for (int i = 0; i < temp.length; i++) {
                    String pathTmp = temp[i];
                    //拼接路径
                    String tempPath = file.getPath() + File.separator + pathTmp;
                    File tempFile = new File(tempPath);
                    //如果是文件，且存在才删除
                    if (tempFile.exists() && tempFile.isFile()) {
                        // An early false leaves the children already deleted gone, so the folder
                        // can end up partly emptied.
                        if (tempFile.delete()) {
                            reval = true;
                        } else {
                            return false;
                        }
                        //如果文件夹存在才删除
                    } else if (tempFile.exists() && tempFile.isDirectory()) {
                        // Recursion removes the subfolder and all its contents before the loop
                        // moves on to the next entry.
                        if (deleteFolderAndFiles(tempFile.toString())) {
                            reval = true;
                        } else {
                            return false;
                        }
                    }
                }
                // Once every child is gone the folder itself is removed, and that delete alone
                // decides the return value.
                reval = file.delete();
                //否则直接删除文件
            } else if (file.exists()) {
                if (file.delete()) {
                    reval = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return reval;
    }

    /**
     * @Description: 判断文件是否存在
     */
    public static boolean isExist(String path) {
        if (StringUtil.isNull(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * @Description: 将字节数组字符串写入文件
     * temStr字节数组字符串, dirPath是保存文件的目录, filePath目标文件路径
     */
    public int WordTxtOut(String temStr, String dirPath, String filePath) {
        // The result starts as success. Only an IOException turns it into TXT_WORD_NOT_SUPPORT;
        // runtime exceptions propagate to the caller.
        int handler = TXT_WORD_SUPPORT;
        try {
            File file = new File(filePath);
            // Any old file is deleted first so that the new bytes fully replace it.
            if (file.exists()) {
                file.delete();
            }
            if (!StringUtil.isNull(dirPath)) {
                File sdfile = new File(dirPath);
                // mkdir makes only this one level, so dirPath's parent must already exist.
                sdfile.mkdir();
            }
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(fo);
            byte[] temp = getByteArray(temStr);
            bos.write(temp);
            bos.flush();
            bos.close();
            fo.close();
        } catch (IOException e) {
            Css3gLogger.getLogger().e(e);
            handler = TXT_WORD_NOT_SUPPORT;
        }
        return handler;
    }


    /**
     * @Description: 把"[1,2,3]"形式的字符串转化为byte数组
     */
    public byte[] getByteArray(String str) {
        ByteArrayInputStream byteInt = null;
        ByteArrayOutputStream byteout = null;
        try {
            // Brackets are stripped and the rest is split on commas, so "[1,2,3]" gives {1,2,3}.
            // Each piece must be a base-10 value from -128 to 127 with no spaces. Both "[1, 2]"
            // and "[]" (a single empty piece) throw NumberFormatException, which is caught, and
            // null is returned.
            String[] strStr = str.replace("[", "").replace("]", "").split(",");
            byte[] bytes = new byte[strStr.length];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = new Byte(strStr[i]).byteValue();
            }
            // Copying through the two in-memory streams in 2048-byte chunks yields the same bytes
            // as the parsed array.
            byteInt = new ByteArrayInputStream(bytes);
            byteout = new ByteArrayOutputStream();
            int len = 0;
            byte[] buffer = new byte[2048];
            while ((len = byteInt.read(buffer)) != -1) {
                byteout.write(buffer, 0, len);
            }
            return byteout.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteInt != null)
                    byteInt.close();

                if (byteout != null)
                    byteout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @Description:读取WORD文件里的内容，读取后删除该文件
     */
    public String readWord(String filePath) {
        String buffer = "";
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            //创建一个Word的解析对象
            WordExtractor extractor = new WordExtractor();
            // The file is deleted only after extraction succeeds. On any failure it stays on disk,
            // and the fixed error text is returned in place of the content.
            buffer = extractor.extractText(fis);
            file.delete();
        } catch (FileNotFoundException e) {
            buffer = "读取文件异常!";
            e.printStackTrace();
        } catch (Exception e) {
            buffer = "读取文件异常!";
            e.printStackTrace();
        }
        return buffer;
    }


    /**
     * @Description: 读取文件InputStream 类型
     */
    public String readWord(InputStream fis) {
        String buffer = "";
        try {
            //创建一个Word的解析对象
            WordExtractor extractor = new WordExtractor();
            // The caller's stream is closed only when extraction succeeds; on failure the close is
            // skipped and the error text is returned.
            buffer = extractor.extractText(fis);
            fis.close();
        } catch (FileNotFoundException e) {
            buffer = "读取文件异常!";
            e.printStackTrace();
        } catch (Exception e) {
            buffer = "读取文件异常!";
            e.printStackTrace();
        }
        return buffer;
    }


    /**
     * @Description:读取TXT文件中的第一行内容
     */
    public String readTxt(InputStream fis) {
        //用来保存TXT文件中的内容
        String str = "";
        fis = new BufferedInputStream(fis);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(fis, "gb2312"));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        try {
            // Only the first line is read, so a multi-line file loses the rest. An empty stream
            // makes readLine return null, which becomes the result.
            str =reader.readLine();
        } catch (IOException e1) {
            e1.printStackTrace();
            str = "读取数据异常";
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (fis != null) {
                    // Closing the reader already closed the wrapped stream, so this second close
                    // is a no-op for it.
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }


    /**
     * @Description:读取TXT文件中的内容，读取后删除该文件
     * path文件路径
     */
    public String readTxt(String path) {
        File fileTXT = new File(path);
        //创建一个解析对象
        FileInputStream fisTxt = null;
        BufferedInputStream bis = null;
        //用来保存TXT文件中的内容
        StringBuffer sb = new StringBuffer();
        // Each line read is followed by this platform separator, so a file holding lines a and b
        // comes back as a, separator, b, separator, ending with a separator.
        String line = System.getProperty("line.separator");
        try {
            fisTxt = new FileInputStream(fileTXT);
            bis = new BufferedInputStream(fisTxt);
        } catch (FileNotFoundException e) {
            sb.append("读取数据异常");
            e.printStackTrace();
        }
        // A missing file returns only the error text, and there is nothing to read, close or
        // delete.
        if (bis == null) {
            return sb.toString();
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(bis, "gb2312"));
        } catch (UnsupportedEncodingException e2) {
            sb.append("读取数据异常");
            e2.printStackTrace();
        }

        try {
            // 用line一行一行的读
            String str = null;
            while ((str = reader.readLine()) != null) {
                sb.append(str).append(line);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (bis != null) {
                    bis.close();
                }
                // The file is deleted even when a read error cut the content short. Only an
                // IOException thrown while closing skips the delete.
                fileTXT.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    /**
     * @Description: 可一个文件可以在那种格式的应用中打开
     */
    public static String getMIMEType(File f) {
        String type = "";
        String fName = f.getName();
        /*取得扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

        /* 依扩展名的类型决定MimeType */
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") ||
                end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") ||
                end.equals("jpeg") || end.equals("bmp")) {
            type = "image";
        }else if(end.equals("apk")){
            // apk gets a complete MIME type and is the only case that skips the wildcard subtype
            // added below.
            type = "application/vnd.android.package-archive";
        } else {
            type = "*";
        }
        /* 非apk类型加上通配子类型 */
        if (!end.equals("apk")) {
            type += "/*";
        }
        return type;
    }

    /**
     * Title: deleteFile
     * Description: 删除旧文件
     *
     * @param strFile
     */
    public static void deleteFile(String strFile) {
        File file = new File(strFile);
        try {
            // Only a regular file is deleted; a directory or a missing path is ignored. The log
            // line is written whatever delete returns.
            if (file.isFile()) {
                if (file.exists()) {
                    file.delete();
                    DebugLog.e("旧数据包已删除");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
