/*
 * Measures and truncates strings with a weighted length, and supplies an input filter that rejects
 * disallowed characters. In the weighting, each char index whose code point is 0–255 counts 0.5
 * and any other counts 1. The three length methods repeat the same per-index loop, so a change to
 * the weighting has to be made in each of them.
 */
package com.baidu.searchbox.live.audio.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑框文案工具类
 */
public class AlaLiveStringUtil {

	/**
	 * 获取字符串长度，中文算两个字符，英文一个，包括emoji
	 */
	public static int getLength(String value) {
		// Requires a non-null value. The loop walks char indices, so a supplementary character
		// such as an emoji is seen at both of its indices and adds 1 twice, 2 in all. Example:
		// "ab中" gives 0.5 + 0.5 + 1 = 2.
		double valueLength = 0;
		/* 获取字段值的长度，0-255 的字符长度为 0.5，其他字符长度为 1 */
		for (int i = 0; i < value.length(); i++) {
			/* 获取一个字符 */
			int codePoint = Character.codePointAt(value, i);
			/* 判断是否为中文字符 */
			if (codePoint >= 0 && codePoint <= 255) {
				/* 其他字符长度为 0.5 */
				valueLength += 0.5;
			} else {
				/* 中文字符长度为 1 */
				valueLength += 1;
			}
		}
		// 只有半个字符时按 1 计算，其余向下取整
		if (valueLength == 0.5) {
			return 1;
		}
		// The cast truncates, so "abc" weighs 1.5 and returns 1, and an empty string returns 0.
		return (int) valueLength;
	}

	/**
	 * 获取字符串长度，中文算两个字符，英文一个，包括emoji
	 */
	public static double getRealLength(String value) {
		// Same weighting as getLength but keeps the fraction, so "abc" returns 1.5 and a lone
		// ASCII character returns 0.5 rather than 1.
		double valueLength = 0;
		/* 获取字段值的长度，0-255 的字符长度为 0.5，其他字符长度为 1 */
		for (int i = 0; i < value.length(); i++) {
			/* 获取一个字符 */
			int codePoint = Character.codePointAt(value, i);
			/* 判断是否为中文字符 */
			if (codePoint >= 0 && codePoint <= 255) {
				/* 其他字符长度为 0.5 */
				valueLength += 0.5;
			} else {
				/* 中文字符长度为 1 */
				valueLength += 1;
			}
		}
		return valueLength;
	}

	/**
	 * 将字符串按照maxLength进行截断，
	 * 中文算两个字符，英文一个；未超出时返回原字符串
	 */
	public static String subRealStr(String value, int maxLength) {

		// A non-positive maxLength or an empty or null value yields an empty string, not the
		// input.
		if (maxLength > 0 && !TextUtils.isEmpty(value)) {

			double valueLength = 0;

			int i;
			/* 获取字段值的长度，0-255 的字符长度为 0.5，其他字符长度为 1 */
			for (i = 0; i < value.length(); i++) {

				/* 获取一个字符 */
				int codePoint = Character.codePointAt(value, i);

				/* 判断是否为中文字符 */
				if (codePoint >= 0 && codePoint <= 255) {

					/* 其他字符长度为 0.5 */
					valueLength += 0.5;
				} else {

					/* 中文字符长度为 1 */
					valueLength += 1;
				}

				// Cuts at the first index where the running weight reaches or passes maxLength.
				// Example with maxLength 2: "a中b" reaches exactly 2 at index 2 and keeps that
				// character (substring 0..3). "a中中" reaches 2.5 at index 2 and drops that
				// character, returning "a中".
				if (valueLength == maxLength) {
					return value.substring(0, i + 1);
				} else if (valueLength > maxLength) {
					return value.substring(0, i);
				}
			}
			// The whole string weighs less than maxLength, so it is returned as is.
			return value;
		}
		return "";
	}

	/**
	 * 获取设置字符过滤的输入
	 */
	public static InputFilter getEmojiInput() {
		//过滤emoji表情
		InputFilter inputFilter = new InputFilter() {
			// Matches any character outside a fixed set of allowed ranges, or a newline directly
			// followed by a carriage return. A match anywhere in source rejects the whole inserted
			// chunk.
			Pattern emoji = Pattern.compile("[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f]|[\n][\r]",
					Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
			                           Spanned dest, int dstart, int dend) {
				Matcher emojiMatcher = emoji.matcher(source);
				// A lone space is rejected as well. Returning the empty string discards the
				// insertion, while returning source keeps it unchanged.
				if (emojiMatcher.find() || " ".equals(source)) {
					return "";
				}
				return source;
			}
		};
		return inputFilter;
	}
}
