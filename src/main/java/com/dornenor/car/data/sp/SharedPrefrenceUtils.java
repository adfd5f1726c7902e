/*
 * Static helpers over one shared SharedPreferences instance. Typed getters return fixed defaults
 * for absent keys, and setters write one key and commit it. putObject and getObject store a
 * serializable object as a Base64 string of its Java-serialized bytes. The static settings field
 * must be assigned before any call, because every method dereferences it.
 */
package com.dornenor.car.data.sp;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dornenor.car.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * SharedPreference管理工具类
 * 
 */
public class SharedPrefrenceUtils {

	public static SharedPreferences settings = null;

	public static SharedPreferences getSettings() {
		return settings;
	}

	/**
	 * In these three getters, absent keys read as 0, false and the empty string.
	 */
	public static int getIntger(String key) {
		return getSettings().getInt(key, 0);
	}

	public static boolean getBoolean(String key) {
		return getSettings().getBoolean(key, false);
	}

	public static String getString(String key) {
		return getSettings().getString(key, "");
	}

	public static void putIntger(String key, int value) {

		SharedPreferences.Editor e = getSettings().edit();
		e.putInt(key, value);

		// commit writes synchronously on the calling thread.
		e.commit();
	}

	public static void putBoolean(String key, boolean value) {

		SharedPreferences.Editor e = getSettings().edit();

		e.putBoolean(key, value);

		e.commit();
	}

	public static void putString(String key, String value) {

		SharedPreferences.Editor e = getSettings().edit();

		e.putString(key, value);

		e.commit();
	}

	/**
	 * 清除SharedPreference中保存的所有数据
	 * 
	 */
	public static void clearData() {
		getSettings().edit().clear().commit();
	}

	/**
	 * 调用者：可通过此方法把不是基础类型的值保存到SharedPreference中
	 * 中转者：会将值转化为String类型以base64编码格式保存到SharedPreference中
	 * 
	 */
	public static void putObject(String key, Object value) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// value must be Serializable; otherwise writeObject throws, the catch below prints the
			// error, and nothing is stored.
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(value);// 将对象转化为字节流
			String valueBase64 = new String(Base64.encode(baos.toByteArray()));// 将字节流转化为String类型
			putString(key, valueBase64);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Object getObject(String key) {
		Object value = null;
		String valueBase64 = getString(key);
		// A missing key reads back as the empty string, so a key that was never written yields
		// null.
		if (TextUtils.isEmpty(valueBase64)) {
			return value;
		}
		// 读取字节
		byte[] bytes = Base64.decode(valueBase64);
		// 封装到字节流
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		try {
			// 再次封装
			ObjectInputStream ois = new ObjectInputStream(bais);
			try {
				// 读取对象
				value = ois.readObject();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This stays null when decoding, the stream header or the class lookup fails; callers must
		// cast the result to the stored type.
		return value;
	}

}
