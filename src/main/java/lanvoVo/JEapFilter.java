/*
 * Lets a Swing file chooser show only directories and files whose extension from
 * tools.getExtension is exactly "eap".
 */
package lanvoVo;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class JEapFilter extends  FileFilter {

	public static final String eap = "eap";
	
	public boolean accept (File file){
		// Directories always pass so the user can still browse into folders.
		if (file.isDirectory()) return true;
		String extension = tools.getExtension(file);
		if (extension != null) {
			if (extension.equals(eap)){
				return true;
			}else {
				return false;
			}			
		}
		return false;
	}
	public String getDescription() {
			return "Easy password Project .eap";
	}
}
