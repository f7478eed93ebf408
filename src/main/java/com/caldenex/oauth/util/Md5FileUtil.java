/*
 * Computes a file's MD5 and renders the 16 digest bytes as hex through bytesToHex and
 * appendHexPair.
 */
package com.caldenex.oauth.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a file to 32 lowercase hex characters, using one MessageDigest shared by every call, one
 * call at a time.
 */
public final class Md5FileUtil{

	private static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	private static MessageDigest digest = null;
	static{
		try{
			// If MD5 is unavailable the error is only logged and digest stays null, so getFileMd5
			// would then throw NullPointerException.
			digest = MessageDigest.getInstance("MD5");
		}catch(NoSuchAlgorithmException e){
			com.nostra13.universalimageloader.utils.L.d("MD5FileUtil messagedigest初始化失败", e.toString());
		}
	}

	public static synchronized String getFileMd5(File file) throws IOException{
		FileInputStream in;
		in = new FileInputStream(file);
		try{
			FileChannel ch = in.getChannel();
			// Maps the whole file read-only from offset 0; digest() returns the hash and resets
			// the shared digest for the next call, and finally closes the stream even if mapping
			// fails.
			MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file
					.length());
			digest.update(byteBuffer);
			return bytesToHex(digest.digest());
		}finally{
			in.close();
		}

	}

	private static String bytesToHex(byte[] bytes){
		return bytesToHex(bytes, 0, bytes.length);
	}

	private static String bytesToHex(byte[] bytes, int start, int len){
		StringBuffer sb = new StringBuffer(len * 2);

		for(int i = start, end = start + len; i < end; i++){
			appendHexPair(bytes[i], sb);
		}

		return sb.toString();
	}

	private static void appendHexPair(byte bt, StringBuffer sb){
		// Masking before shifting keeps sign extension out: byte 0xAB gives index 10 ('a') then 11
		// ('b').
		char c0 = hexDigits[(bt & 0xf0) >> 4];// 取字节中高 4 位的数字转换
		char c1 = hexDigits[bt & 0xf];// 取字节中低 4 位的数字转换
		sb.append(c0);
		sb.append(c1);
	}
}
