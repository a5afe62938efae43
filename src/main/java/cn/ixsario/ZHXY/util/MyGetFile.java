/*
 * Walks a directory tree and collects every file into allFile. It then groups those files by
 * extension, with the lists in fileMap and matching counts in fileInt. setAllFile must run before
 * pickToFileArr; printFlie runs both in that order and prints each extension=count pair. State
 * accumulates across calls on one instance.
 */
package cn.ixsario.ZHXY.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MyGetFile {

	/**
	 * 按扩展名分类存储文件
	 */

	private HashMap<String, ArrayList<File>> fileMap;

	private HashMap<String, Integer> fileInt;
	private ArrayList<File> allFile;

	public ArrayList<File> getAllFile() {
		return allFile;
	}

	/**
	 * 递归收集目录下的所有文件
	 *
	 * @param file
	 */
	public void setAllFile(File file) {
		// Adds to allFile without clearing it, so a second call appends again; a null from
		// listFiles, for an unreadable path or a non-directory, is skipped.
		if (file.isFile()) {
			allFile.add(file);
		} else {
			File[] files = file.listFiles();

			if (files != null) {
				for (File filess : files) {
					setAllFile(filess);
				}
			}
		}
	}

	public MyGetFile() {
		fileMap = new HashMap<String, ArrayList<File>>();
		fileInt = new HashMap<String, Integer>();
		allFile = new ArrayList<File>();
	}

	/*
	 * 将所有文件分类
	 */
	public void pickToFileArr() {
		for (File file : allFile) {
			String fileName = file.getName();
			// The extension is the text after the last dot: a.tar.gz goes under gz and .bashrc
			// under bashrc, while names with no dot go under 无名类. Matching is case-sensitive.
			int index = fileName.lastIndexOf(".");
			if (index != -1) {
				String fileType = fileName.substring(index + 1,
						fileName.length());
				if (!fileMap.containsKey(fileType)) {
					ArrayList<File> Arr = new ArrayList<File>();
					Arr.add(file);
					fileMap.put(fileType, Arr);
					fileInt.put(fileType, 1);
				} else {
					ArrayList<File> Arr = fileMap.get(fileType);
					// Running pickToFileArr twice adds every file again to both the lists and the
					// counts.
					int n = fileInt.get(fileType);
					n++;
					Arr.add(file);
					fileMap.remove(fileType);
					fileInt.remove(fileType);
					fileMap.put(fileType, Arr);
					fileInt.put(fileType, n);
				}
			} else {
				if (!fileMap.containsKey("无名类")) {
					ArrayList<File> Arr = new ArrayList<File>();
					Arr.add(file);
					fileMap.put("无名类", Arr);
					fileInt.put("无名类", 1);
				} else {
					ArrayList<File> Arr = fileMap.get("无名类");
					Integer n = fileInt.get("无名类");
					n = n + 1;
					Arr.add(file);
					fileMap.remove("无名类");
					fileInt.remove("无名类");
					fileMap.put("无名类", Arr);
					fileInt.put("无名类", n);
				}
			}
		}
	}

	public HashMap<String, ArrayList<File>> getFileMap() {
		return fileMap;
	}

	public HashMap<String, Integer> getFileInt() {
		return fileInt;
	}

	public void printFlie(String path) {
		setAllFile(new File(path));
		pickToFileArr();

		HashMap<String, Integer> fileInt = getFileInt();
		Set<Map.Entry<String, Integer>> setInt = fileInt.entrySet();
		Iterator<Map.Entry<String, Integer>> it = setInt.iterator();
		while (it.hasNext()) {
			// HashMap entry order is unspecified, so the printed order may vary.
			System.out.println(it.next());
		}

	}

}
