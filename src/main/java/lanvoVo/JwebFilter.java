/*
 * Lets a Swing file chooser show only directories and web pages: files whose extension from
 * tools.getExtension is exactly html, htm or php.
 */
package lanvoVo;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class JwebFilter extends  FileFilter {

	public static final String html = "html";
	public static final String htm = "htm";
	public static final String php = "php";
	
		public boolean accept (File file){
			// Directories always pass so the user can browse to the page.
			if (file.isDirectory()) return true;
			String extension = tools.getExtension(file);
			// A file with no extension is rejected, and the match is case-sensitive, so "HTML"
			// does not pass.
			if (extension != null) {
				if ((extension.equals(html))||
						(extension.equals(htm))||
						(extension.equals(php))){
					return true;
				}else {
					return false;
				}			
			}
			return false;
		}
		public String getDescription() {
				return "html, htm, php";
			}
}
