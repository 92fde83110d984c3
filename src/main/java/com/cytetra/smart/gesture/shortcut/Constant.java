/*
 * Groups shared public static string values in one place for other classes to reference; none is
 * final, so any code can reassign them while the app runs.
 */
package com.cytetra.smart.gesture.shortcut;

public class Constant {

	public static String bAppName="nameOfSelectedApp";
	public static String opentype="OpenGesturePanelBy";
	public static String vibrate="VibrateOrNot";
	public static String widget="WidgetOrNot";
	public static String drawingBoardColor="colorforPanel";
	public static String drawingLineColor="colorforLine";
	public static String drawingLineStrokeWidth="15";
	public static String ShowHideGesture="showHide";
	public static String enableDisable="ON_OFF";	
}
