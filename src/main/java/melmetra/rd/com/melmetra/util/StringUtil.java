/*
 * Static helpers: review-status labels with their indexes, a banner drawable list, blank-string
 * checks, and image file paths in the image loader's own cache directory.
 */
package melmetra.rd.com.melmetra.util;

import android.app.Activity;

import com.nostra13.universalimageloader.utils.StorageUtils;

import melmetra.rd.com.melmetra.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StringUtil {
	public static int EMOTICON_CLICK_TEXT = 1;
	public static int EMOTICON_CLICK_BIGIMAGE = 2;
	public static String vkey="12403";

	public static List<String> getMyLoadList(){
		List<String> myList = new ArrayList<>();
		myList.add("已审核");
		myList.add("待审核");
		return  myList;
	}

	/**
	 * Returns the label's position in getMyLoadList, so 待审核 gives 1; any other label also gives 0,
	 * and a null label throws NullPointerException because equals is called on it.
	 */
	public static int getMyLoadIndex(String str){
		if (str.equals("已审核")){
			return 0;
		}else if (str.equals("待审核")){
			return 1;
		}else {
			return 0;
		}
	}

	public static boolean IsFirst(String str){
		if (str.equals("我要上传") || str.equals("我的上传") || str.equals("在线模板")){
			return true;
		}
		return false;
	}

	public static List<Integer> getGunList(){
		List<Integer> list = new ArrayList<>();
		list.add(R.drawable.banner);
		list.add(R.drawable.banner2);
		return  list;
	}

	public static String getString(String s)
    {
        String path = null;
        if(s == null)
            path = "";
        else
            for(int i = s.length() - 1; i > 0; i--)
                s.charAt(i);

        return path;
    }

    /**
     * The name is the current time in milliseconds plus .JPEG, e.g. 123456.JPEG, so two calls in
     * the same millisecond get the same path; the cache subdirectory is created first if absent.
     */
    public static String getNewPicPath(Activity activity) throws IOException {
        File dir = StorageUtils.getOwnCacheDirectory(activity, "imageloader/Cache/gif/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long fname = System.currentTimeMillis();
        return dir.getPath() + File.separator + fname + ".JPEG";
    }

	/**
	 * Uses the same directory as the other overload, but appends the caller's name unchanged, with
	 * no extension added.
	 */
	public static String getNewPicPath(Activity activity,String fname) throws IOException {
		File dir = StorageUtils.getOwnCacheDirectory(activity, "imageloader/Cache/gif/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath() + File.separator + fname;
	}


	/**
	 * 判断给定字符串是否不是空白串。
	 * 空白串是指由空格、制表符、回车符、换行符组成的字符串
	 * 若输入字符串为null或空白串，返回false
	 * @param input
	 * @return boolean
	 */
	public static boolean isNotEmpty( String input )
	{
		// trim strips every leading and trailing char up to U+0020, so " \t\n" counts as blank.
		return input != null && input.trim().length() > 0;
	}

	/**
	 * 判断给定字符串是否空白串。
	 * 空白串是指由空格、制表符、回车符、换行符组成的字符串
	 * 若输入字符串为null或空字符串，返回true
	 * @param input
	 * @return boolean
	 */
	public static boolean isEmpty( String input )
	{
		return input == null || input.trim().length() == 0;
	}
}
