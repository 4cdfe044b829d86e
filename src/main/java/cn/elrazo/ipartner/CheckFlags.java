/*
 * Holds a single process-wide debug switch, static and on by default.
 */
package cn.elrazo.ipartner;

/**
 * 检查标记
 * 
 */
public class CheckFlags {
	public static boolean debug = true;
}
