/*
 * Copies one asset file to a file-system path on a background thread and reports the outcome
 * through a boolean callback. The static copy builds an instance, attaches the listener and calls
 * exec, which starts a new thread that runs the private copy. The callback therefore runs on that
 * worker thread, not on the caller's thread.
 */
package com.talnolor.shell.utils;

import com.talnolor.shell.GameApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileCopyUtils {
	private String mStrPath;
	private String mDestPath;
	/**
	 * Caps each read at 1 MiB.
	 */
	private static final int MaxFileBuffSize = 1024 * 1024;
	private CallbackListener mListener;
	
	public FileCopyUtils(String strPath,String destPath) {
		mStrPath = strPath;
		mDestPath = destPath;
	}
	
	private void copy() {
		try {
			File destFile = new File(mDestPath);
			String    name = destFile.getName();
			String destDirPath = mDestPath;
			// Only a last name that contains a dot is treated as a file: the name is cut off to
			// get the parent path, e.g. "/data/x/a.bin" gives "/data/x/", and that directory and
			// the empty file are created.
			if (name.contains(".")) {
				int index = destDirPath.lastIndexOf(name);
				destDirPath = destDirPath.substring(0, index);
				File destDirFile = new File(destDirPath);
				if (!destDirFile.exists()) {
					destDirFile.mkdirs();
				}
				if (!destFile.exists()) {
					destFile.createNewFile();
				}
			}
			InputStream inputStream = GameApplication.getContext().getResources().getAssets().open(mStrPath);
			FileOutputStream outputStream = new FileOutputStream(mDestPath);
			// The loop copies as many bytes as available() reported, in chunks of at most 1 MiB,
			// so a 2.5 MiB asset is copied as 1, 1 and 0.5 MiB.
			int fileByte = inputStream.available();
			byte[] bufferByte = new byte[MaxFileBuffSize];
			int readByte;
			int fileTotalByte = 0;
			// copy in chunks of at most MaxFileBuffSize bytes
			while (fileTotalByte < fileByte) {
				int fileAvailable = fileByte - fileTotalByte;
				if (fileAvailable > MaxFileBuffSize) {
					fileAvailable = MaxFileBuffSize;
				}
				readByte = inputStream.read(bufferByte,0,fileAvailable);
				outputStream.write(bufferByte,0,readByte);
				fileTotalByte += readByte;
			}
			inputStream.close();
			outputStream.flush();
			outputStream.close();
			// The listener is optional; when it is null, no one is notified of success or failure.
			if (mListener != null) {
				mListener.callBack(true);
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (mListener != null) {
				mListener.callBack(false);
			}
		}
	}
	
	public static void copy(String path,String destPath,CallbackListener listener) {
		FileCopyUtils fileCopyUtils = new FileCopyUtils(path,destPath);
		fileCopyUtils.setListener(listener);
		fileCopyUtils.exec();
	}
	
	public void exec() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				copy();
			}
		}).start();
	}
	
	public void setListener(CallbackListener mListener) {
		this.mListener = mListener;
	}
	
	public interface CallbackListener {
		public void callBack(boolean state);
	}

}
