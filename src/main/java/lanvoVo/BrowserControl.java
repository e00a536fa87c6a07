package lanvoVo;

// apre un indirizzo web, o un file relativo come help/help.htm, nel browser del sistema
public class BrowserControl {
	public static void displayURL(String url) {
		if (var_.OsSystem == 1)
			tools.runExtProgramm("rundll32 url.dll,FileProtocolHandler " + url);
		else
			tools.runExtProgramm("xdg-open " + url);
	}
}
