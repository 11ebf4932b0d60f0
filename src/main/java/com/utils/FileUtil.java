/*
 * Static helpers for reading, writing, copying, moving, deleting, searching and measuring files on
 * Android, plus bitmap downsampling on decode and JPEG saving. Path-string overloads wrap the
 * string in a File and delegate to the File form. Where I/O exceptions are caught, the methods
 * report failure as false or null. The general findFile and createFile take two root directories
 * and a flag that decides which root is searched or written first. The nested ExternalFiles,
 * ImageFiles, AppFileStore and CacheStore classes fill in those two roots from StorageDirs for a
 * Context, and deleteFiles calls the last two to clear them.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件操作工具类
 * 
 */
public class FileUtil {
	/**
	 * Log tag used by the nested store classes when a directory cannot be created.
	 */
	private static final String TAG = "FileUtil";
	
	/**
	 * getCacheFile appends this to the canonical external storage root, so it must keep both its
	 * leading and trailing separators.
	 */
	public static final String CACHE_PATH = "/cache/";

	/**
	 * Sort codes for findFile. A positive code sorts descending and the same code negated sorts
	 * ascending, so -2 lists names in ascending order.
	 */
	public static final int SORT_NONE = 0;
	public static final int SORT_BY_TIME = 1;
	public static final int SORT_BY_NAME = 2;
	public static final int SORT_BY_SIZE = 3;

	/**
	 * Upper bound on the copy buffer in copyFile: 5 * 1024 * 1024 = 5242880 bytes, so larger files
	 * are copied in several reads.
	 */
	private static final int MAX_BUFFER_SIZE = 5 * 1024 * 1024;

	/**
	 * No instances are made; every member is static.
	 */
	private FileUtil() {

	}

	/**
	 * 获取当前文档的父目录，并检查其是否存在，当父目录不存在时，会自动创建
	 * 
	 * @param file
	 *            当前文件
	 */
	public static boolean ensureParentDir(File file) {
		File parent = file.getParentFile();
		// A path with no parent component, such as a bare "a.txt", gives false because there is
		// nothing to check or create.
		if (parent == null) {
			return false;
		}
		// 当父目录不存在，自动创建
		if (!parent.exists()) {
			// Returns whether mkdirs created the whole chain; a parent that already exists returns
			// true below.
			return parent.mkdirs();
		}
		return true;
	}

	/**
	 * 从指定目录内查找文件
	 * 
	 * @param dir
	 *            目录
	 * @param filter
	 *            过滤查询对象
	 * @param sortType
	 *            排序类型，目前支持按时间、大小、名称排序，其中正值标识降序，负值标识升序
	 *            {@link FileUtil#SORT_NONE},{@link FileUtil#SORT_BY_TIME},{@link FileUtil#SORT_BY_NAME}
	 *            ,{@link FileUtil#SORT_BY_SIZE}
	 */
	public static File findFile(File dir, final FileFilter filter,
			final int sortType) {
		// Only direct children are sorted here; each subdirectory is sorted again by its own
		// recursive call with the same sortType.
		File[] files = dir.listFiles();
		if (files == null || files.length <= 0) {
			return null;
		}
		// 排序
		if (sortType != SORT_NONE) {
			// The magnitude picks the key and the sign picks the direction. For -1, type is 1 and
			// direction is -1 / 1 = -1, so the oldest files come first.
			final int type = Math.abs(sortType);
			final int direction = sortType / type;
			Arrays.sort(files, new Comparator<File>() {

				@Override
				public int compare(File f1, File f2) {
					int result = 0;
					// A code other than the three known keys leaves result at 0, so Arrays.sort
					// keeps the order listFiles returned.
					switch (type) {
					case SORT_BY_TIME:
						// Comparing f2 against f1 puts the larger value first when direction is 1,
						// giving newest, largest or last name first. The long difference is
						// reduced to its sign so it never has to fit in an int.
						long modified = f2.lastModified() - f1.lastModified();
						if (modified != 0) {
							result = modified > 0 ? 1 : -1;
						}
						result *= direction;
						break;
					case SORT_BY_SIZE:
						long size = f2.length() - f1.length();
						if (size != 0) {
							result = size > 0 ? 1 : -1;
						}
						result *= direction;
						break;
					case SORT_BY_NAME:
						result = f2.getName().compareTo(f1.getName())
								* direction;
						break;
					}
					return result;
				}
			});
		}
		// Depth-first: an accepted entry wins even if it is a directory, and a rejected directory
		// is searched completely before the next sibling. The first hit in sorted order is
		// returned.
		for (File f : files) {
			if (filter.accept(f)) {
				return f;
			} else if (f.isDirectory()) {
				File target = findFile(f, filter, sortType);
				if (target != null) {
					return target;
				}
			}
		}
		// Reached when nothing in the tree matches; an empty or unlistable directory has already
		// returned null above.
		return null;
	}

	/**
	 * 获取文件夹大小（只有文件会计入大小）
	 */
	public static long getTotalSize(File file) {
		long size = 0;
		if (file == null || !file.exists()) {
			return size;
		}
		// Directories add nothing of their own. The total is the sum of the lengths of all regular
		// files beneath, and a missing file or unlistable directory counts as 0.
		if (file.isFile()) {
			size = file.length();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files == null) {
				return size;
			}
			for (File f : files) {
				size += getTotalSize(f);
			}
		}
		return size;
	}

	/**
	 * Puts the platform separator between parts without trimming, so ("a", "b/", "c") gives
	 * "a/b//c" on Unix. A single part comes back unchanged, and a null part is appended as the
	 * text null.
	 */
	public static String joinPath(String... paths) {
		if (paths == null || paths.length <= 0) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		int i = 0;
		for (String path : paths) {
			if (i > 0) {
				builder.append(File.separatorChar);
			}
			builder.append(path);
			i++;
		}
		return builder.toString();
	}

	/**
	 * 判断文件是否为目标文件
	 * 
	 * @param wildcard
	 *            通配符
	 * @param srcString
	 *            待匹配的字符串
	 */
	public static boolean matchWildcard(String wildcard, String srcString) {
		if (wildcard == null || srcString == null) {
			return false;
		}
		// The dot is escaped first so the '.' produced by the '*' replacement stays a wildcard:
		// "*.png" becomes ".*\.png" and "a?.txt" becomes "a.{1}\.txt". Only these three characters
		// are translated.
		String reg = wildcard.replaceAll("\\.", "\\\\.").replaceAll("\\*",
				".*").replaceAll("\\?", ".{1}");
		// matches() requires the whole string to fit, and case is ignored, so "*.png" accepts
		// "IMG.PNG" but not "a.png.bak".
		Pattern pattern = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(srcString);
		return matcher.matches();
	}

	public static int countFiles(String path) {
		return countFiles(new File(path), null);
	}

	public static int countFiles(String path, FileFilter filter) {
		return countFiles(new File(path), filter);
	}

	public static int countFiles(File dir) {
		return countFiles(dir, null);
	}

	public static int countFiles(File dir, FileFilter filter) {
		int count = 0;
		// A path that is not a directory, including a plain file, counts as 0.
		if (dir.isDirectory()) {
			// The filter also applies to directories, so a rejected subdirectory is neither
			// entered nor counted. Only non-directories add to the count.
			File[] files = dir.listFiles(filter);
			for (File file : files) {
				if (file.isDirectory()) {
					count += countFiles(file, filter);
				} else {
					count++;
				}
			}
		}
		return count;
	}

	public static ArrayList<File> listFiles(String path) {
		return listFiles(new File(path), null);
	}

	public static ArrayList<File> listFiles(String path, FileFilter filter) {
		return listFiles(new File(path), filter);
	}

	public static ArrayList<File> listFiles(File dir) {
		return listFiles(dir, null);
	}

	public static ArrayList<File> listFiles(File dir, FileFilter filter) {
		// A non-directory gives null, but an unlistable directory gives an empty list.
		if (!dir.isDirectory()) {
			return null;
		}

		ArrayList<File> resultList = null;
		File[] subFiles = dir.listFiles(filter);
		resultList = new ArrayList<File>();
		if (subFiles == null) {
			return resultList;
		}
		// Pre-order: each directory is added before its contents, and the filter also decides
		// which directories are descended into.
		for (File f : subFiles) {
			resultList.add(f);
			if (f.isDirectory()) {
				ArrayList<File> subDirFiles = listFiles(f, filter);
				resultList.addAll(subDirFiles);
			}
		}
		return resultList;
	}

	public static byte[] readBytes(String path) {
		return readBytes((path != null ? new File(path) : null));
	}

	public static byte[] readBytes(File file) {
		if (file == null) {
			return null;
		}
		byte[] data = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// The buffer is sized from available() and filled by one read call, so the result
			// holds whatever that single call returned.
			byte[] buffer = new byte[in.available()];
			int size = in.read(buffer);
			// An empty file reads 0 bytes and returns null here, whereas readBytesSafely returns
			// an empty array.
			if (size > 0) {
				data = buffer;
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			IoUtils.closeQuietly(in);
		}
		return data;
	}

	public static boolean writeBytes(String path, byte[] data) {
		return writeBytes(path, data, false);
	}

	public static boolean writeBytes(String path, byte[] data, boolean append) {
		return writeBytes((path != null ? new File(path) : null), data, append);
	}

	public static boolean writeBytes(File file, byte[] data) {
		return writeBytes(file, data, false);
	}

	public static boolean writeBytes(File file, byte[] data, boolean append) {
		if (file == null) {
			return false;
		}
		boolean result = false;
		FileOutputStream out = null;
		try {
			// With append false, an existing file is truncated. The parent directory is not
			// created here, so a missing one ends in the catch and returns false.
			out = new FileOutputStream(file, append);
			out.write(data);
			out.flush();
			result = true;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			IoUtils.closeQuietly(out);
		}
		return result;
	}

	public static boolean deleteDir(String path) {
		return deleteDir(path, null);
	}

	public static boolean deleteDir(File dir) {
		return deleteDir(dir, null);
	}

	/**
	 * 删除指定文件夹里面的目录和文件
	 */
	public static boolean deleteDir(String path, FileFilter filter) {
		return deleteDir(new File(path), filter);
	}

	/**
	 * 删除指定目录中的所有文件和指定目录
	 */
	public static boolean deleteDir(File dir, FileFilter filter) {
		// With a filter, the directory itself must be accepted as well as each entry. If it is,
		// the root is removed too, not only its contents.
		if (!dir.isDirectory() || (filter != null && !filter.accept(dir))) {
			return false;
		}
		boolean result = true;
		// Entries are listed without the filter so that rejected files are seen. They stay on disk
		// and make the result false, and the loop continues.
		File[] files = dir.listFiles();
		for (File file : files) {
			if (file.isFile()) {
				if (filter == null || filter.accept(file)) {
					// The delete comes before && result so later files are still deleted after an
					// earlier failure.
					result = file.delete() && result;
				} else {
					result = false;
				}
			} else if (file.isDirectory()) {
				result = deleteDir(file, filter) && result;
			}
		}
		// dir.delete fails while anything remains inside, so one kept file also keeps every
		// directory above it within the tree.
		result = dir.delete() && result;
		return result;
	}

	/**
	 * (简写，等同于copyFile)拷贝文件
	 */
	public static boolean copyFile(String srcPath, String desPath) {
		return copy(srcPath, desPath, null);
	}

	/**
	 * (简写，等同于copyFile)拷贝文件
	 */
	public static boolean copy(File srcFile, File desFile) {
		return copy(srcFile, desFile, null);
	}

	public static boolean copy(String srcPath, String desPath,
			FileFilter filter) {
		return copy(new File(srcPath), new File(desPath), filter);
	}

	/**
	 * (简写，等同于copyFile)拷贝文件（如果目录不存在，则会尝试创建目录）
	 */
	public static boolean copy(File srcFile, File desFile, FileFilter filter) {
		// Dispatches on the source type; a missing source is neither a file nor a directory and
		// returns false.
		if (srcFile.isFile()) {
			return copyFile(srcFile, desFile, filter);
		} else if (srcFile.isDirectory()) {
			return copyDir(srcFile, desFile, filter);
		}
		return false;
	}

	/**
	 * 简写，等同于copyFile
	 */
	public static boolean copyDir(String srcDir, String desDir) {
		// Routes through copyFile(String, String) and then copy, so a file source is copied as a
		// file too. copyDir2 is the variant that accepts directories only.
		return copyFile(srcDir, desDir);
	}

	public static boolean copyFile(File srcFile, File desFile) {
		return copyFile(srcFile, desFile, null);
	}

	public static boolean copyFile(String srcPath, String desPath,
			FileFilter filter) {
		return copyFile(new File(srcPath), new File(desPath), filter);
	}

	/**
	 * 拷贝文件（如果目录不存在，则会尝试创建目录）
	 */
	public static boolean copyFile(File srcFile, File desFile,
			FileFilter filter) {
		// A source the filter rejects returns false, and copyDir counts that as a failure for the
		// whole tree.
		if (!srcFile.isFile() || (filter != null && !filter.accept(srcFile))) {
			return false;
		}
		boolean result = false;

		// 创建目标文件夹
		File desDir = desFile.getParentFile();
		// The result of mkdirs is ignored. If the directory still does not exist, opening the
		// output stream fails and false is returned.
		if (desDir != null) {
			desDir.mkdirs();
		}
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(srcFile);
			// Opening desFile this way truncates any existing content.
			out = new FileOutputStream(desFile);
			// available() sizes the buffer, clamped to the range 1 to MAX_BUFFER_SIZE. A 200-byte
			// file uses a 200-byte buffer, an empty file a 1-byte buffer, and a 20 MB file 5 MB
			// chunks.
			int bufSize = Math.max(1, Math.min(MAX_BUFFER_SIZE,
					in.available()));
			byte[] cbuf = new byte[bufSize];
			int len;
			while ((len = in.read(cbuf)) != -1) {
				out.write(cbuf, 0, len);
			}
			result = true;
		} catch (IOException e) {
		} finally {
			IoUtils.closeQuietly(in);
			IoUtils.closeQuietly(out);
		}
		return result;
	}

	public static boolean copyDir2(String srcDir, String desDir) {
		return copyDir(srcDir, desDir, null);
	}

	public static boolean copyDir(File srcFile, File desFile) {
		return copyDir(srcFile, desFile, null);
	}

	public static boolean copyDir(String srcDir, String desDir,
			FileFilter filter) {
		return copyDir(new File(srcDir), new File(desDir), filter);
	}

	public static boolean copyDir(File srcFile, File desFile, FileFilter filter) {
		// The filter is checked against every directory, the root included, as well as against
		// each file.
		if (!srcFile.isDirectory() || (filter != null && !filter.accept(srcFile))) {
			return false;
		}
		// The result of mkdirs is not checked; each child copy then fails on its own if the target
		// is still missing.
		if(!desFile.exists()){
			desFile.mkdirs();
		}
		File[] files = srcFile.listFiles();
		// 代表成功
		boolean result = true;
		// A failed child does not stop the loop. result ends false if any child failed, including
		// children the filter rejected.
		for (File f : files) {
			if (f.isFile()) {
				boolean rs = copyFile(f, 
						new File(desFile.getAbsolutePath()+File.separator+f.getName()),
						filter);
				// rs is computed before the && so every child is copied even after a failure.
				result = rs && result;
			} else if (f.isDirectory()) {
				boolean rs = copyDir(f,
						new File(desFile.getAbsolutePath()+File.separator+f.getName()),
						filter);
				result = rs && result;
			}
		}
		return result;
	}

	public static void appendLine(String dirPath, String fileName, String line,
			String charset) {
		// Creates the folder and the file when needed, then appends line followed by "\r\n",
		// encoded in the given charset. Errors are swallowed.
		File file = new File(dirPath, fileName);
		File parentFolder = file.getParentFile();
		if (!parentFolder.exists()) {
			parentFolder.mkdirs();
		}
		// If createNewFile throws, the method returns without writing anything.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				return;
			}
		}
		OutputStreamWriter writer = null;
		BufferedWriter bufferedWriter = null;
		try {
			// Opening in append mode keeps earlier lines; the BufferedWriter is flushed before
			// both wrappers are closed.
			writer = new OutputStreamWriter(new FileOutputStream(file, true),
					charset);
			bufferedWriter = new BufferedWriter(writer);
			bufferedWriter.append(line);
			bufferedWriter.append("\r\n");
			bufferedWriter.flush();
		} catch (IOException e) {
		} finally {
			IoUtils.closeQuietly(bufferedWriter);
			IoUtils.closeQuietly(writer);
		}
	}

	public static boolean writeStream(String filePath, InputStream stream) {
		File file = new File(filePath);
		boolean result = false;
		FileOutputStream fos = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			// Truncates the target; parent directories are not created.
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[2048];
			while (true) {
				// Copies in 2048-byte chunks until read returns -1 or 0; a read of 0 also ends the
				// copy.
				int len = stream.read(buffer);
				if (len > 0) {
					fos.write(buffer, 0, len);
				} else {
					fos.flush();
					break;
				}
			}
			result = true;
		} catch (IOException e) {
		} finally {
			IoUtils.closeQuietly(fos);
			// The caller's stream is closed here as well, so it cannot be reused after this call.
			IoUtils.closeQuietly(stream);
		}
		return result;
	}

	/**
	 * Returns true when the directory already exists or mkdirs created it.
	 */
	public static boolean createDirectory(String directoryPath) {
		File directory = new File(directoryPath);
		boolean flag = true;
		if (!directory.exists()) {
			try {
				flag = directory.mkdirs();
			} catch (Exception e) {
			}
		}
		return flag;
	}

	/**
	 * 获取缓存路径
	 * 
	 * @param string
	 * @return
	 */
	public static File getCacheFile(String string) {
		File file = null;
		// A file is built only when external storage is mounted, at the canonical root + "/cache/"
		// + the last segment of string; otherwise the result is null. The cache folder is created,
		// but the file itself is not.
		String state = Environment.getExternalStorageState();
		try {
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				File storageDir = Environment.getExternalStorageDirectory();
				final String name = getFileName(string);
				final String appPath = storageDir.getCanonicalPath();// 获取根目录
				File parent = new File(appPath + CACHE_PATH);
				if (!parent.exists())
					parent.mkdirs();
				file = new File(parent, name);
				Log.i("devlog", "exists:" + file.exists() + ",dir:" + parent
						+ ",file:" + name);
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("devlog", "getCacheFileError:" + e.getMessage());
		}
		return file;
	}

	/**
	 * 获取文件名
	 * 
	 * @param string
	 * @return
	 */
	public static String getFileName(String string) {
		// Returns everything after the last '/', or the whole string when there is none:
		// "a/b/c.png" gives "c.png", and "dir/" gives an empty name.
		return string.substring(string.lastIndexOf("/") + 1);
	}

	/**
	 * 保存字节数据到文件
	 * 
	 * @param data
	 * @param imgFile
	 * @return
	 */
	public static boolean saveBytes(byte[] data, File imgFile) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imgFile);
			fos.write(data);
			// Overwrites imgFile. true is returned once write finishes, and a later failure in
			// close is only printed. Any exception, including from null data, gives false.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 如果file不存在，返回null
	 * 
	 * @param file
	 * @return
	 */
	public static byte[] readBytesSafely(File file) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			// Sized by available(). A read with zero length returns 0 rather than -1, so an empty
			// file yields an empty array. A missing file ends in the catch and yields null.
			byte[] data = new byte[fis.available()];
			if (fis.read(data, 0, data.length) == -1) {
				data = null;
			}
			return data;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 读取文件为String字符串
	 * 
	 * @param file
	 * @return
	 */
	public static String readText(File file) {
		FileReader fr = null;
		try {
			// FileReader decodes with the platform default charset, and chunks of up to 1024 chars
			// are joined by string concatenation.
			fr = new FileReader(file);
			char[] buffer = new char[1024];
			String result = "";
			int len;
			while ((len = fr.read(buffer)) != -1) {
				result = result + String.valueOf(buffer, 0, len);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 按需要的尺寸采样解码图片
	 * 
	 * @param file
	 *            源文件
	 * @param options
	 *            null则使用默认
	 * @param reqWidth
	 *            需要压缩的宽度
	 * @param reqHeight
	 *            需要压缩的高度
	 */
	public static Bitmap decodeSampledBitmap(File file,
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// A caller-supplied options object is changed in place. inJustDecodeBounds ends false, and
		// inSampleSize is set only when sampling applies, so any earlier value is otherwise kept.
		if (null == options) {
			options = new BitmapFactory.Options();
		}
		// The first decode only fills outWidth and outHeight, so the size can be tested before any
		// pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int height = options.outHeight;
		int width = options.outWidth;
		// boolWidth picks the side that drives sampling: true when only reqWidth is positive,
		// false when only reqHeight is.
		boolean boolWidth = reqHeight > 0 == false;// true使用宽度标准，false使用高度标准
		if (reqWidth > 0 == false) {
			boolWidth = false;
		}
		// 是否压缩
		boolean flag = reqHeight > 0 || reqWidth > 0;
		if (reqHeight > 0 && reqWidth > 0) {
			// This is integer division: 400/800 = 0 chooses width, while 800/400 = 2 and 800/800 =
			// 1 choose height.
			boolWidth = (reqWidth / reqHeight) < 1 ? true : false;
		}
		// Sampling happens only when the chosen side exceeds its request. With both requests at 0
		// or below, the image is decoded at full size.
		flag = flag
				&& ((height > reqHeight && !boolWidth) || (width > reqWidth && boolWidth));
		if (flag) {
			int inSampleSize = 1;
			if (boolWidth) {
				// width is divided by the running factor on each pass. With width 1000 and
				// reqWidth 300, factor 2 leaves 500 and factor 4 leaves 125, so inSampleSize is 4.
				while (width > reqWidth) {
					inSampleSize *= 2;
					width /= inSampleSize;
				}
			} else {
				while (height > reqHeight) {
					inSampleSize *= 2;
					height /= inSampleSize;
				}
			}
			options.inSampleSize = inSampleSize;
		}
		// The second decode reads the pixels with the chosen sample size.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	/**
	 * 将String值写入到File中
	 * 
	 * @param string
	 * @param file
	 * @return
	 */
	public static boolean writeText(String string, File file) {
		FileWriter fw = null;
		try {
			// FileWriter truncates the file and encodes with the platform default charset.
			fw = new FileWriter(file);
			fw.write(string);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
	/**
	* 保存图片到本地
	* @param bitmap 图片
	* @param imgFile 目标文件
	*/
	public static boolean saveBitmap(Bitmap bitmap, File imgFile){
		boolean result = false;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imgFile);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Always JPEG at quality 100, whatever imgFile is named. The whole encoded image is
			// held in memory before it is written.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			fos.write(baos.toByteArray());
		    fos.close();
		    result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(fos);
		}
		return result;
	}
	
	/**
	 * 时间戳，用于构造文件名
	 * @return
	 */
	public static String getTimeStamp(){
		// Hour and minute are not zero-padded, and the text contains a space and colons.
		// Resolution is one second, so two calls within the same second give the same text.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd H:m:ss", Locale.getDefault());
		return sDateFormat.format(Calendar.getInstance().getTime());
	}
	
	/**
	 * 根据文件名查找文件
	 * @param sdCardPath 存储卡的路径
	 * @param dataPath 应用数据缓存路径
	 * @param filePath 文件路径（可以是绝对路径）
	 * @param local 是否可以从本地文件库查找 
	 * @return null 标识在这些路径下都未找出文件
	 */
	public static File findFile(File sdCardPath, File dataPath, String filePath, boolean local){
		if(filePath == null || filePath.equals("")){
			return null;
		}
		File file = null;
		// A plain string prefix test on absolute paths. With sdCardPath "/sdcard", "/sdcard/a.png"
		// is treated as a direct path and returned only if it exists, while "a.png" goes to the
		// name search.
		if ((sdCardPath != null && filePath.startsWith(sdCardPath.getAbsolutePath()))
				|| (dataPath != null && filePath.startsWith(dataPath.getAbsolutePath()))) {
			File f = new File(filePath);
			if (f.exists()) {
				file = f;
			}
		} else {
			// dataPath is searched first when local is set, then sdCardPath; each search recurses
			// through findByName.
			File localCacheFile = local && dataPath != null?
					findByName(dataPath, filePath):null;
			file = localCacheFile != null?
					localCacheFile:(sdCardPath != null ? findByName(sdCardPath, filePath) : null);
		}
		return file;
	}
	
	public static File findFile(File sdCardPath, File dataPath, String filePath) {
		// Searching dataPath before sdCardPath is enabled by default.
		return findFile(sdCardPath, dataPath, filePath, true);
	}
	
	/**
	 * 通过名字查找文件
	 * @param rootPath
	 * @param name
	 * @return
	 */
	private static File findByName(File rootPath, String name) {
		File child = null;
		// This matches whole trailing components of the absolute path. "a.png" does not find
		// ".../ba.png", and "img/a.png" finds it under any img directory. The first hit in listFiles
		// order wins, and a directory whose path ends with name is returned itself.
		if (!rootPath.getAbsolutePath().endsWith(File.separator + name)) {
			if (rootPath.isDirectory()) {
				for (File file : rootPath.listFiles()) {
					child = findByName(file, name);
					if (child != null) {
						break;
					}
				}
			}
		} else {
			child = rootPath;
		}
		return child;
	}
	
	/**
	 * 
	 * @param sdCardPath
	 * @param appDir
	 * @param fileName 为空时使用时间戳
	 * @param direct 为true时使用appDir，否则使用sdCardPath
	 * @return
	 */
	public static File createFile(File sdCardPath, File appDir,
			String fileName, boolean direct) {
		// A null or empty name is replaced by getTimeStamp(), so two such calls in the same second
		// resolve to the same file.
		if (fileName == null || fileName.equals("")) {
			fileName = getTimeStamp();
		}
		File dir = appDir;
		File root = null;
		// With direct set, appDir is preferred and sdCardPath is the fallback when appDir is null.
		// Without direct, only sdCardPath is used.
		if (direct) {
			root = dir;
		}
		if (root == null) {
			root = sdCardPath;
		}
		File file = null;
		if (root != null) {
			File imageFile = new File(root, fileName);
			// An existing file is returned untouched, not truncated. createNewFile does not make
			// parent directories, so a missing root ends in the catch with a null result.
			if (imageFile.exists()) {
				file = imageFile;
			} else {
				try {
					if (imageFile.createNewFile()) {
						file = imageFile;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
	
	public static File createFile(File sdCardPath, File appDir,
			String fileName) {
		return createFile(sdCardPath, appDir, fileName, true);
	}
	
	private static boolean moveFile(File fromFile, File toFile, boolean deleteOrigin) {
		boolean result = false;
		if(fromFile == null||!fromFile.exists()||toFile == null){
			return result;
		}
		// toFile is created before copying when missing, and the output stream below overwrites
		// any existing content.
		if (!toFile.exists()) {
			try {
				if (!toFile.createNewFile()) {
					return result;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return result;
			}
		}
		FileInputStream fi = null;
		FileOutputStream fo = null;
		try {
			fi = new FileInputStream(fromFile);
			fo = new FileOutputStream(toFile);
			int len = -1; 
			byte[] buffer = new byte[1024];
			while ((len = fi.read(buffer)) != -1) {
				fo.write(buffer, 0, len);
			}
			// The source is deleted only after the full copy. If that delete fails, false is
			// returned and the copy stays in place.
			if (deleteOrigin) {
				if (!fromFile.delete()) {
					return result;
				}
			}
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fi != null) {
					fi.close();
				}
				if (fo != null) {
					fo.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * The public form always deletes the source after copying.
	 */
	public static boolean moveFile(File fromFile, File toFile) {
		return moveFile(fromFile, toFile, true);
	}
	
	public static boolean deleteFiles(Context context, boolean memory, boolean disk, File...files) {
		boolean result = true;
		// 需要清除临时存储的数据
		if (memory) {
			// CacheStore.clearCache and AppFileStore.clearCache call back into this method with
			// both flags false, so the nesting stops there.
			result = CacheStore.clearCache(context);
		}
		// 需要清除应用存储的数据
		if (disk) {
			result = AppFileStore.clearCache(context) && result;
		}
		// 清除指定文件
		if (files != null) {
			for (File file : files) {
				// Null or missing entries are skipped without changing result. The deletion is
				// evaluated before && result so later entries are still tried after a failure.
				if (file != null && file.exists()) {
					// A directory is removed together with its contents.
					result = (file.isDirectory() ? deleteDir(file) : file.delete()) && result;
				}
			}
		}
		return result;
	}
	
	public static boolean clearCache(Context context) {
		// Clears both the temporary and the app stores, with no extra files.
		return deleteFiles(context, true, true);
	}
	
	/**
	 * 获取大小：目录按MB计算，单个文件返回字节数
	 * @param file
	 * @return
	 */
	public static double getSizeInMB(File file) {
		double size = 0;
		if (file != null && file.exists()) {
			if (!file.isDirectory()) {
				size = file.length();
			} else {
				long total = 0;
				// Every child adds its byte count, nested directories included. A 1048576-byte
				// file returns 1048576.0 on its own, and 1.0 as the only entry of a directory.
				for (File f : file.listFiles()) {
					total += getTotalSize(f);
				}
				size = total / (1024.0 * 1024.0);
			}
		}
		return size;
	}
	
	public static File getOrCreateDir(File dataPath, File cachePath, String path,
			boolean cached) {
		File dir = null;
		// With cached set, cachePath/path is tried first. If it cannot be made, dataPath/path is
		// used, and null is returned only when that fails too.
		if (cached && cachePath != null) {
			dir = new File(cachePath, path);
			if (dir.exists() || dir.mkdirs()) {
				return dir;
			}
		}
		dir = new File(dataPath, path);
		if (!dir.exists() && !dir.mkdirs()) {
			dir = null;
		}
		return dir;
	}
	
	public static File resolveFile(File dataPath, File cachePath, String path,
			boolean cached) {
		// Argument order matters: dataPath fills findFile's first root and cachePath its second,
		// so with cached set the cache root is searched before the data root.
		return findFile(dataPath, cachePath, path, cached);
	}
	
	/**
	 * 扩展目录中的数据文件存储类
	 */
	public static class ExternalFiles {

		public static File getOrCreateFile(Context context, String path, boolean cached) {
			File file = null;
			// A null or empty path gives null; otherwise the path is split and created by
			// getOrCreateFileAtPath.
			if (path != null && !path.equals("")) {
				File cachePath = StorageDirs.getExternalCacheDir(context);
				File dataPath = StorageDirs.getExternalDataDir(context);
				file = getOrCreateFileAtPath(context, path, cached);
			}
			return file;
		}
		
		public static File findFile(Context context, String path, boolean cached) {
			File file = null;
			// A null or empty path gives null; otherwise the external data and cache roots are
			// searched by resolveFile.
			if (path != null && !path.equals("")) {
				File cachePath = StorageDirs.getExternalCacheDir(context);
				File dataPath = StorageDirs.getExternalDataDir(context);
				file = FileUtil.resolveFile(dataPath, cachePath, path, cached);
			}
			return file;
		}
		
		public static File getOrCreateFileInDir(Context context, String dir, String path, boolean cached) {
			File internalDir = StorageDirs.getExternalDataDir(context);
			File externalDir = StorageDirs.getExternalCacheDir(context);
			// When dir is given, it is created under both roots. A failed mkdirs is only logged,
			// and creating the file in that directory then fails and yields null.
			if (dir != null && !dir.equals("")) {
				if (externalDir != null) {
					externalDir = new File(externalDir, dir);
					if (!externalDir.exists() && !externalDir.mkdirs()) {
						Log.d(TAG, "创建目录" + externalDir.getAbsolutePath() + "失败");
					}
				}
				if (internalDir != null) {
					internalDir = new File(internalDir, dir);
					if (!internalDir.exists() && !internalDir.mkdirs()) {
						Log.d(TAG, "创建目录" + internalDir.getAbsolutePath() + "失败");
					}
				}
			}
			// createFile's first argument is the fallback root and its second the direct root.
			// cached therefore selects the cache-side directory, and the data-side one is used
			// when that is null or cached is false.
			return FileUtil.createFile(internalDir, externalDir, path, cached);
		}
		
		public static File getOrCreateFileInDir(Context context, String dir, String path) {
			return getOrCreateFileInDir(context, dir, path, true);
		}
		
		public static File getOrCreateFileAtPath(Context context, String path, boolean cached) {
			File file = null;
			// Splits at the last separator: "img/a/b.png" becomes directory "img/a" and name
			// "b.png". A path without a separator is created directly in the roots.
			int index = path.lastIndexOf(File.separator);
			if (index == -1) {
				file = getOrCreateFileInDir(context, "", path, cached);
			} else {
				file = getOrCreateFileInDir(context, path.substring(0, index),
						path.substring(index + 1), cached);
			}
			return file;
		}
		
		public static File getOrCreateFile(Context context, String path) {
			// Defaults to cached, so the file goes under the external cache root when that root is
			// available.
			return getOrCreateFileAtPath(context, path, true);
		}
		
		public static File resolveFile(Context context, String path, boolean cached) {
			// The data root fills findFile's first slot and the cache root its second, so with
			// cached set the cache is searched first.
			return FileUtil.findFile(StorageDirs.getExternalDataDir(context), StorageDirs.getExternalCacheDir(context),
					path, cached);
		}
		
		public static File findFile(Context context, String path) {
			return resolveFile(context, path, true);
		}

	}

	/**
	 * 图片文件存储类
	 */
	public static class ImageFiles {
		
		public static boolean saveBitmap(Bitmap bitmap, File imgFile){
			return FileUtil.saveBitmap(bitmap, imgFile);
		}

		public static File getOrCreateFile(Context context, String path, boolean cached) {
			File file = null;
			// Same guard as in ExternalFiles: a null or empty path gives null before the image
			// roots are used.
			if (path != null && !path.equals("")) {
				File cachePath = StorageDirs.getImageCacheDir(context);
				File dataPath = StorageDirs.getImageDataDir(context);
				file = getOrCreateFileAtPath(context, path, cached);
			}
			return file;
		}
		
		public static File findFile(Context context, String path, boolean cached) {
			File file = null;
			if (path != null && !path.equals("")) {
				File cachePath = StorageDirs.getImageCacheDir(context);
				File dataPath = StorageDirs.getImageDataDir(context);
				file = FileUtil.resolveFile(dataPath, cachePath, path, cached);
			}
			return file;
		}

		public static Bitmap getBitmap(Context context, String file, int maxWidth, int maxHeight,
				boolean cached) {
			// Resolves against the image roots and decodes with fresh options. A maxWidth or
			// maxHeight of 0 or less leaves that side unconstrained.
			File f = resolveFile(context, file, cached);
			return f != null && f.exists() ? decodeSampledBitmap(f, null, maxWidth,
					maxHeight) : null;
		}
		
		public static File getOrCreateFileInDir(Context context, String dir, String path, boolean cached) {
			File internalDir = StorageDirs.getImageDataDir(context);
			File externalDir = StorageDirs.getImageCacheDir(context);
			// Mirrors ExternalFiles.getOrCreateFileInDir, with the image data and cache roots in
			// place of the external ones.
			if (dir != null && !dir.equals("")) {
				if (externalDir != null) {
					externalDir = new File(externalDir, dir);
					if (!externalDir.exists() && !externalDir.mkdirs()) {
						Log.d(TAG, "创建目录" + externalDir.getAbsolutePath() + "失败");
					}
				}
				if (internalDir != null) {
					internalDir = new File(internalDir, dir);
					if (!internalDir.exists() && !internalDir.mkdirs()) {
						Log.d(TAG, "创建目录" + internalDir.getAbsolutePath() + "失败");
					}
				}
			}
			return FileUtil.createFile(internalDir, externalDir, path, cached);
		}
		
		public static File getOrCreateFileInDir(Context context, String dir, String path) {
			return getOrCreateFileInDir(context, dir, path, true);
		}
		
		public static File getOrCreateFileAtPath(Context context, String path, boolean cached) {
			File file = null;
			// Same split as in ExternalFiles: the part before the last separator is the
			// subdirectory and the rest is the file name.
			int index = path.lastIndexOf(File.separator);
			if (index == -1) {
				file = getOrCreateFileInDir(context, "", path, cached);
			} else {
				file = getOrCreateFileInDir(context, path.substring(0, index),
						path.substring(index + 1), cached);
			}
			return file;
		}
		
		public static File getOrCreateFile(Context context, String path) {
			return getOrCreateFileAtPath(context, path, true);
		}
		
		public static File resolveFile(Context context, String path, boolean cached) {
			return FileUtil.findFile(StorageDirs.getImageDataDir(context), StorageDirs.getImageCacheDir(context),
					path, cached);
		}
		
		public static File findFile(Context context, String path) {
			return resolveFile(context, path, true);
		}
	}

	/**
	 * 应用自身存储空间的数据文件存储类
	 */
	public static class AppFileStore {
		
		/**
		 *  存储文件
		 * @return 文件路径，未进行存储时为null
		 */
		public static String saveBytes(Context context, byte[] data, String fileName, boolean cached) {
			String ret = null;
			// A null fileName gets a timestamp name from createFile. The absolute path is returned
			// only when the write succeeded.
			if (data != null) {
				File file = getFile(context, fileName, cached);
				if(file != null && FileUtil.saveBytes(data, file)) {
					ret = file.getAbsolutePath();
				}
			}
			return ret;
		}
		
		public static String saveBytes(Context context, byte[] data) {
			return saveBytes(context, data, null, true);
		}
		
		public static String saveFileCopy(Context context, String path, String name, boolean cached) {
			String ret = null;
			if (path != null && !path.equals("")) {
				File file = getFile(context, name, cached);
				// The contents of the file that path names are copied into the new file.
				if (file != null && FileUtil.copyFile(new File(path), file)) {
					ret = file.getAbsolutePath();
				}
			}
			return ret;
		}
		
		public static String saveFileCopy(Context context, String path) {
			return saveFileCopy(context, path, null, true);
		}
		
		public static String saveBitmap(Context context, Bitmap bitmap, String fileName, boolean cached) {
			String ret = null;
			// A recycled bitmap is not compressed at all and gives null.
			if (bitmap != null && !bitmap.isRecycled()) {
				File file = getFile(context, fileName, cached);
				if (file != null && FileUtil.saveBitmap(bitmap, file)) {
					ret = file.getAbsolutePath();
				}
			}
			return ret;
		}

		public static byte[] readBytes(Context context, String fileName) {
			byte[] data = null;
			// Reads always search with cached true, so the app cache root is tried before the app
			// data root.
			File file = findFile(context, fileName, true);
			if (file != null) {
				// readBytesSafely gives an empty array for an empty file and null when the file
				// cannot be opened.
				data = readBytesSafely(file);
			}
			return data;
		}
		
		public static String readText(Context context, String fileName) {
			String data = null;
			File file = findFile(context, fileName, true);
			if (file != null) {
				data = FileUtil.readText(file);
			}
			return data;
		}
		
		public static Bitmap readBitmap(Context context, String file, BitmapFactory.Options options, int maxWidth, int maxHeight) {
			File f = findFile(context, file, true);
			return f != null ? FileUtil.decodeSampledBitmap(f, options, maxWidth, maxHeight) : null;
		}
		
		public static boolean clearCache(Context context) {
			// deleteFiles removes each root with deleteDir, so the directories themselves go along
			// with their contents.
			return deleteFiles(context, false, false,
					StorageDirs.getAppDataDir(context, false), StorageDirs.getAppCacheDir(context));
		}

		private static File getFile(Context context, String name, boolean cached) {
			// cached selects the app cache root and falls back to the app data root when that is
			// null or cached is false.
			return FileUtil.createFile(StorageDirs.getAppDataDir(context, false), StorageDirs.getAppCacheDir(context), name, cached);
		}

		private static File findFile(Context context, String name, boolean cached) {
			return FileUtil.findFile(StorageDirs.getAppDataDir(context, false), StorageDirs.getAppCacheDir(context),
					name, cached);
		}
	}
	
	/**
	 * 应用临时数据的存储类
	 */
	public static class CacheStore {

		public static String saveBytes(Context context, byte[] data, String fileName, boolean cached) {
			String ret = null;
			if (data != null) {
				// Same flow as AppFileStore.saveBytes, but the file is created under the temporary
				// roots.
				File file = getFile(context, fileName, cached);
				if(file != null && FileUtil.saveBytes(data, file)) {
					ret = file.getAbsolutePath();
				}
			}
			return ret;
		}
		
		public static String saveBytes(Context context, byte[] data) {
			return saveBytes(context, data, null, true);
		}
		
		public static String saveFileCopy(Context context, String path, String name, boolean cached) {
			String ret = null;
			if (path != null && !path.equals("")) {
				File file = getFile(context, name, cached);
				if (file != null && FileUtil.copyFile(new File(path), file)) {
					ret = file.getAbsolutePath();
				}
			}
			return ret;
		}
		
		public static String saveFileCopy(Context context, String path) {
			return saveFileCopy(context, path, null, true);
		}
		
		public static String saveBitmap(Context context, Bitmap bitmap, String fileName, boolean cached) {
			String ret = null;
			if (bitmap != null && !bitmap.isRecycled()) {
				File file = getFile(context, fileName, cached);
				if (file != null && FileUtil.saveBitmap(bitmap, file)) {
					ret = file.getAbsolutePath();
				}
			}
			return ret;
		}
		
		public static String saveBitmap(Context context, Bitmap bitmap) {
			return saveBitmap(context, bitmap, null, true);
		}
		
		public static byte[] readBytes(Context context, String fileName) {
			byte[] data = null;
			// The temporary cache root is searched before the temporary data root.
			File file = findFile(context, fileName, true);
			if (file != null) {
				data = readBytesSafely(file);
			}
			return data;
		}
		
		public static String readText(Context context, String fileName) {
			String data = null;
			File file = findFile(context, fileName, true);
			if (file != null) {
				data = FileUtil.readText(file);
			}
			return data;
		}
		
		public static Bitmap readBitmap(Context context, String file, BitmapFactory.Options options, int maxWidth, int maxHeight) {
			File f = findFile(context, file, true);
			return f != null ? FileUtil.decodeSampledBitmap(f, options, maxWidth, maxHeight) : null;
		}
		
		public static boolean clearCache(Context context) {
			// Both temporary roots are removed with their contents. deleteFiles calls this method
			// when its memory flag is set.
			return deleteFiles(context, false, false,
					StorageDirs.getTempDataDir(context), StorageDirs.getTempCacheDir(context));
		}

		private static File getFile(Context context, String name, boolean cached) {
			// cached selects the temporary cache root and falls back to the temporary data root
			// when that is null or cached is false.
			return FileUtil.createFile(StorageDirs.getTempDataDir(context), StorageDirs.getTempCacheDir(context), name, cached);
		}

		private static File findFile(Context context, String name, boolean cached) {
			return FileUtil.findFile(StorageDirs.getTempDataDir(context), StorageDirs.getTempCacheDir(context),
					name, cached);
		}
	}
}
