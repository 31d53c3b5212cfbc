/*
 * Holds fixed string identifiers in four families (module names, tool names, security handler
 * names and annotation type names), plus two checks that decide from a file name's ending whether
 * it is a PDF. The strings are plain public constants with no lookup table, so code that matches
 * against them compares exact, case-sensitive values.
 */
package com.nj.wellsign.young.verticalScreen.hq.config;

public class AppModuleConfig {
	
	/** module name  */
	public static final String MODULE_NAME_TESTTEST = "TestTest";
	/**
	 * The digital signature strings differ by family: the module is "DigitalSignatureModule", the
	 * tool is "DigitalSignatureTool" and the security name is "JrsysDigitalSignature", so the
	 * three are not interchangeable.
	 */
	public static final String MODULE_NAME_DSG = "DigitalSignatureModule";
	public static final String MODULE_NAME_VIEWMODEL = "ViewModel";
	public static final String MODULE_NAME_SHAREMODEL = "ShareModel";
	public static final String MODULE_NAME_SPLASH_SCREEN = "SplashScreen";
	public static final String MODULE_NAME_SCREEN_CAPTURE = "ScreenCapture";
	public static final String MODULE_READ_SEARCH = "SearchModule";
	public static final String MODULE_NAME_FORM_NAVIGATION = "FormNavigation";
	public static final String MODULE_NAME_PRINT = "Print";
	public static final String MODULE_NAME_REFLOW = "Reflow";
	public static final String MODULE_NAME_BRIGHTNESS = "Brightness";
	public static final String MODULE_NAME_SCREENLOCK = "ScreenLock";
	public static final String MODULE_NAME_BOOKMARK = "BookmarkModule";
	public static final String MODULE_NAME_PAGENUMBERJUMP = "PageNumberJump";
	public static final String MODULE_NAME_OUTLINE = "OutlineModule";
	public static final String MODULE_NAME_DOCINFO = "DocumentInfo";
	
	public static final String MODULE_NAME_EMAILREVIEW = "EmailReview";
	public static final String MODULE_NAME_SHAREREVIEW = "ShareReviewModule";

    public static final String MODULE_NAME_HIGHLIGHT = "HighlightModule";
    public static final String MODULE_NAME_INK = "InkAnnot";
    public static final String MODULE_NAME_SQUARE = "SquareAnnot";
    public static final String MODULE_NAME_CIRCLE = "CircleAnnot";
    public static final String MODULE_NAME_LINE = "LineAnnot";
    public static final String MODULE_NAME_STAMP = "StampAnnot";
    public static final String MODULE_NAME_ERASER = "EraserAnnot";
    public static final String MODULE_NAME_LINK = "LinkModule";
    public static final String MODULE_NAME_UNDERLINE = "UnderlineModule";
    public static final String MODULE_NAME_SQUIGGLY = "SquigglyModule";
    public static final String MODULE_NAME_STRIKEOUT = "StrikeOutModule";
    /**
     * The value does not follow the constant's name: insert text is "CaretModule" here, and the
     * matching tool and annotation type are "CaretTool" and "Caret".
     */
    public static final String MODULE_NAME_INSERTTEXT = "CaretModule";
    /**
     * Free text has two variants, typewriter and callout, and each has its own module, tool and
     * annotation type value; this one pairs with "FreeTextTypewriterTool" and
     * "FreeTextTypewriter".
     */
    public static final String MODULE_NAME_FREETEXT = "FreeTextTypewriterModule";
    public static final String MODULE_NAME_CALLOUT = "FreeTextCalloutModule";
    public static final String MODULE_NAME_SELECTION = "TextSelectModule";
    public static final String MODULE_NAME_TEXT = "TextModule";
    public static final String MODULE_NAME_FORMFILLER = "FormFillerModule";
    public static final String MODULE_NAME_DRM = "DrmModule";
    public static final String MODULE_NAME_RMS = "RmsModule";
    public static final String MODULE_NAME_JRSYS = "JrsysCertModule";
    public static final String MODULE_NAME_FLATTEN = "FlattenModule";
    public static final String MODULE_NAME_IOPORT = "IOPortModule";
    public static final String MODULE_NAME_PWD = "PwdModule";
    public static final String MODULE_NAME_PUBKEY = "PubkeyModule";
    public static final String MODULE_NAME_POLYGON = "PolygonModule";
    public static final String MODULE_NAME_ANNOTPANEL = "AnnotPanelModule";
    public static final String MODULE_NAME_SIGNATURE = "SignatureModule";
    public static final String MODULE_NAME_REPLY = "ReplyModule";
    public static final String MODULE_NAME_UNDO = "UndoRedo";

    /**
     * Most tool names end in "Tool", but ink, eraser, arrow and line end in "ToolHandler". A tool
     * name therefore cannot be derived from a module name by swapping a suffix: the ink module is
     * "InkAnnot" while its tool is "InkToolHandler".
     */
    public static final String TOOL_NAME_HIGHLIGHT = "HighlightTool";
    public static final String TOOL_NAME_UNDERLINE = "UnderlineTool";
    public static final String TOOL_NAME_SQUIGGLY = "SquigglyTool";
    public static final String TOOL_NAME_STRIKEOUT = "StrikeOutTool";
    public static final String TOOL_NAME_INSERTTEXT = "CaretTool";
    public static final String TOOL_NAME_FREETEXT = "FreeTextTypewriterTool";
    public static final String TOOL_NAME_CALLOUT = "FreeTextCalloutTool";
    public static final String TOOL_NAME_SELECTION = "TextSelectTool";
    public static final String TOOL_NAME_TEXT = "TextTool";
    public static final String TOOL_NAME_FORMFILLER = "FormFillerTool";
    public static final String TOOL_NAME_FLATTEN = "FlattenTool";
    public static final String TOOL_NAME_IOPORT = "IOPortTool";
    public static final String TOOL_NAME_INK = "InkToolHandler";
    public static final String TOOL_NAME_ERASER = "EraserToolHandler";
    public static final String TOOL_NAME_POLYGON = "PolygonTool";
    public static final String TOOL_NAME_POLYLINE = "PolyLineTool";
    public static final String TOOL_NAME_SQUARE = "SquareTool";
    public static final String TOOL_NAME_CIRCLE = "CircleTool";
    public static final String TOOL_NAME_ARROW = "ArrowToolHandler";
    public static final String TOOL_NAME_LINE = "LineToolHandler";
    public static final String TOOL_NAME_STAMP = "StampTool";
    public static final String TOOL_NAME_DSG = "DigitalSignatureTool";
    public static final String TOOL_NAME_SIGNATURE = "SignatureTool";

    public static final String TOOL_NAME_EMAILREVIEW = "EmailReviewTool";
    public static final String TOOL_NAME_SHAREREVIEW = "ShareReviewTool";


    /**
     * Security names do not match the module names: password security is "Standard" while its
     * module is "PwdModule", and public key is "PublicKey" versus "PubkeyModule".
     */
    public static final String SECURITY_NAME_PWD = "Standard";
    public static final String SECURITY_NAME_PUBKEY = "PublicKey";
    public static final String SECURITY_NAME_DRM = "ZalteroDrm";
    public static final String SECURITY_NAME_RMS = "MicrosoftRms";
    public static final String SECURITY_NAME_DSG = "JrsysDigitalSignature";

    public static final String ANNOT_TYPE_DEFAULT = "Default";
    public static final String ANNOT_TYPE_LINK = "Link";
    public static final String ANNOT_TYPE_HIGHLIGHT = "Highlight";
    public static final String ANNOT_TYPE_UNDERLINE = "Underline";
    public static final String ANNOT_TYPE_SQUIGGLY = "Squiggly";
    public static final String ANNOT_TYPE_STRIKEOUT = "StrikeOut";
    public static final String ANNOT_TYPE_FREETEXT = "FreeTextTypewriter";
    public static final String ANNOT_TYPE_CALLOUT = "FreeTextCallout";
    public static final String ANNOT_TYPE_INSERTTEXT = "Caret";
    public static final String ANNOT_TYPE_TEXT = "Text";
    public static final String ANNOT_TYPE_SELECTION = "TextSelect";
    /**
     * The form filler annotation type is "Widget", not a form filler word.
     */
    public static final String ANNOT_TYPE_FORMFILLER = "Widget";
    public static final String ANNOT_TYPE_INK = "Ink";
    public static final String ANNOT_TYPE_POLYGON = "Polygon";
    public static final String ANNOT_TYPE_POLYLINE = "PolyLine";
    public static final String ANNOT_TYPE_ERASER = "Eraser";
    public static final String ANNOT_TYPE_SQUARE = "Square";
    public static final String ANNOT_TYPE_CIRCLE = "Circle";
    public static final String ANNOT_TYPE_LINE = "Line";
    public static final String ANNOT_TYPE_STAMP = "Stamp";

	public static void loadModules() {
	}


	/**
	 * Returns true when the lowercased name ends in "pdf". No dot is required, so both
	 * "Report.PDF" and "mypdf" pass. A null argument throws NullPointerException from toLowerCase.
	 */
	public static boolean isSupportThumnail(String fileType) {

		if (fileType.toLowerCase().endsWith("pdf"))
			return true;
		else
			return false;
	}

	public static boolean isSupportedDocTypes(String fileType) {

		// This is a one-element suffix list. Adding entries widens the accepted endings without
		// changing the loop, and while only "pdf" is listed the method gives the same answer as
		// isSupportThumnail.
		String[] array = new String[1];
		array[0] = new String("pdf");

		for (int i = 0; i < array.length; i++) {

			// Each suffix is tested against the lowercased name, so entries must be lowercase to
			// ever match. The first match returns true at once.
			if (fileType.toLowerCase().endsWith(array[i])) {
				return true;
			}

		}

		// Reached only when no listed suffix matches, as with "notes.txt".
		return false;

	}
	
}
