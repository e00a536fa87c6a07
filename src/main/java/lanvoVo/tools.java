/*
 * Static helpers for a Swing desktop tool: file dialogs, reading and writing text files, recursive
 * directory copy, HTML-escaping of user text, PBKDF2 password hashing, HTTP form posts and running
 * an external converter jar. Each of the three dialog methods returns a two-entry Vector: index 0
 * is "ok", "cancell" or "error", and index 1 is the chosen File (or File[]) or null. var_.save and
 * var_.load read that Vector by index. Several helpers read shared paths and flags from var_
 * (softwareStartPath, slash, OsSystem), and OsSystem is only 1 after var_.var() has detected
 * Windows. Most I/O failures are shown in a dialog, printed or swallowed rather than thrown, and
 * the method returns whatever it had gathered.
 */
package lanvoVo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class tools {
    /**
     * Bundle for the connection-failure message in controllConnection; it is separate from
     * var_.language, so it must be assigned before that method can report a failure.
     */
    public static ResourceBundle language;
    /**
     * Shows a multi-select open dialog for web files and returns ["ok", File[]] on approve,
     * otherwise ["cancell", null] or ["error", null]; callers compare index 0 with "ok" before
     * casting index 1.
     */
    public static Vector openFile() {
	Vector output = new Vector();
	String Choise = "";
	// create an instance of the jfilechooser class
	final JFileChooser fileChooser = new JFileChooser();
	JwebFilter webFilter = new JwebFilter();
	fileChooser.addChoosableFileFilter(webFilter);
	// il filtro aggiunto non diventa da solo quello in uso: lo sceglie qui
	fileChooser.setFileFilter(webFilter);
	fileChooser.setMultiSelectionEnabled(true);
	// open the open dialog
	int option = fileChooser.showOpenDialog(null);
	File[] files = null;
	// check which button was pressed
	switch (option) {
            case JFileChooser.ERROR_OPTION:
	    // if an error occured
		files = null;
		Choise = "error";
		break;
            case JFileChooser.APPROVE_OPTION:
        	// get the files from the fileChooser
		files = fileChooser.getSelectedFiles();
		Choise = "ok";
		break;
	    case JFileChooser.CANCEL_OPTION:
		files = null;
		Choise = "cancell";
		break;
	}//end switch
	// return the files
	output.add(Choise);
	output.add(files);
	return output;
    }//end openFile
    /**
     * Single-select counterpart of openFile that offers the project filter; index 1 holds one
     * File, which var_.load opens as a serialized project.
     */
    public static Vector loadFile() {
	Vector output = new Vector();
	String Choise = "";
	// create an instance of the jfilechooser class
	final JFileChooser fileChooser = new JFileChooser();
	fileChooser.addChoosableFileFilter(new JEapFilter());
	fileChooser.setMultiSelectionEnabled(false);
	// open the open dialog
	int option = fileChooser.showOpenDialog(null);
	File files = null;
	// check which button was pressed
	switch (option) {
            case JFileChooser.ERROR_OPTION:
	    // if an error occured
		files = null;
		Choise = "error";
		break;
            case JFileChooser.APPROVE_OPTION:
        	// get the file from the fileChooser
		files = fileChooser.getSelectedFile();
		Choise = "ok";
		break;
	    case JFileChooser.CANCEL_OPTION:
		files = null;
		Choise = "cancell";
		break;
	}//end switch
	// return the file
	output.add(Choise);
	output.add(files);
	return output;
    }//end loadFile
    /**
     * Same two-entry result as loadFile but from a save dialog; var_.save appends ".eap" to the
     * returned name itself, so "site" is written as "site.eap" and "site.eap" as "site.eap.eap".
     */
    public static Vector saveFile(int i) {
	Vector output = new Vector();
	String Choise = "";
	final JFileChooser fileSave = new JFileChooser();
	fileSave.addChoosableFileFilter(new JEapFilter());
	File files = null;
        int option = fileSave.showSaveDialog(null);
	// check which button was pressed
	switch (option) {
            case JFileChooser.ERROR_OPTION:
	    // if an error occured
		files = null;
		Choise = "error";
		break;
            case JFileChooser.APPROVE_OPTION:
        	// get the file from the fileChooser
		files = fileSave.getSelectedFile();
		Choise = "ok";
		break;
	    case JFileChooser.CANCEL_OPTION:
		files = null;
		Choise = "cancell";
		break;
	}//end switch
	output.add(Choise);
	output.add(files);
	return output;
    }//end saveFile
    /**
     * Each line is re-terminated with "\n", so CRLF input comes back with LF only and the result
     * ends with a newline even if the file did not; on an IOException the dialog is shown and the
     * text read so far, possibly empty, is returned.
     */
    public static String readFile(String fileName) {
	StringBuffer txtBuf = new StringBuffer();
	try {
	    BufferedReader txtStream = new BufferedReader(new FileReader(fileName));
	    while (txtStream.ready()) {
		txtBuf.append(txtStream.readLine() + "\n");
	    }
	    txtStream.close();
	}catch (IOException e) {
	    javax.swing.JOptionPane.showMessageDialog(null, e, "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
	}
	return txtBuf.toString();
    }//end readFile
    /**
     * Copies the file line by line, keeping the first three lines unchanged.
     */
    public static String readFileXmltoSwf(String fileName) {
	StringBuffer txtBuf = new StringBuffer();
	try {
	    BufferedReader txtStream = new BufferedReader(new FileReader(fileName));
	    int i = 1;
	    while (txtStream.ready()) {
		// The fourth line is dropped and a Repository block pointing at the Libraries folder under
		// the start path is written in its place.
		if(i == 4){
		    // replace the original repository block with the local font repository
		    String line = txtStream.readLine();
		    txtBuf.append("<Repository repositoryType=\"File\" repositoryBase=\""+var_.softwareStartPath+"Libraries\" repositoryName=\"Resources\">\n");
		    txtBuf.append("<Font id=\"_sans\" fontName=\"_sans\" codeClass=\"Latin\" resourceLocation=\"_sans.swf\" knownCodes=\"37, [48-57]\" fontRange=\"all\"/>\n");
		    txtBuf.append("<Font id=\"_sans.Bold\" fontName=\"_sans\" fontStyle=\"(bold)\" codeClass=\"Latin\" resourceLocation=\"_sans.swf\" knownCodes=\"\" fontRange=\"all\" forceOutput=\"Yes\"/>\n");
		    // Up to ten following lines are discarded; the first one of 20 characters or fewer
		    // ends the skip and is replaced by the closing tag, which gets no newline. If none is
		    // that short, all ten are dropped and no closing tag is written.
		    for (int xCount = 0; xCount < 10; xCount++)	{
			line = txtStream.readLine();
			if (line.length() <= 20){
			    txtBuf.append("</Repository>");
			    break;
			}
		    }
		}
		else
		    txtBuf.append(txtStream.readLine() + "\n");
		// Counts loop passes, not file lines, so the whole skipped block counts as one pass and
		// the fourth-line branch runs only once.
		i++;
	    }
	    txtStream.close();
	}catch (IOException e) {}
	return txtBuf.toString();
    }//end readFileXmltoSwf
    /**
     * Returns the lines without terminators; on an IOException it silently returns the lines read
     * so far.
     */
    public static Vector readFileIni(String fileName) {
	Vector tmp = new Vector();
	try {
	    BufferedReader txtStream = new BufferedReader(new FileReader(fileName));
	    while (txtStream.ready()) {
		String txt = txtStream.readLine();
		tmp.add(txt);
	    }
	    txtStream.close();
	}catch (IOException e) {}
	return tmp;
    }//end readFileIni
    /**
     * Uses the platform default charset and replaces any existing file; failures are shown in a
     * dialog and logged, not thrown.
     */
    public static void write(String content, String file) {
	try {
	    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
	    out.write(content);
	    out.close();
	}catch (IOException exc) {
	    javax.swing.JOptionPane.showMessageDialog(null, exc, "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
	    System.err.println("I/O error writing to outfile");
	}
    }//end write
    /**
     * Converts the XML file at output into output+".swf" with an external jar, then deletes the
     * input, so "site.xml" yields "site.xml.swf" and "site.xml" is removed.
     */
    public static void ConvertSwf(String output) {
	try {
	    // gli argomenti passano come lista, così un percorso con spazi resta un solo argomento
	    String[] run = {"java", "-jar", var_.softwareStartPath+"KineticFusion.jar", "processFile", "toSWF", output, output+".swf"};
	    // When not on Windows the jar is named without the start path, so it resolves against the
	    // process working directory.
	    if(var_.OsSystem != 1) {
		System.out.println(output);
		run[2] = "KineticFusion.jar";
	    }
	    System.out.println(String.join(" ", run));
	    // lo stdout del convertitore va a quello del programma, così il processo non resta bloccato
	    Process proc = new ProcessBuilder(run).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
            InputStream stderr = proc.getErrorStream();
			InputStreamReader isr = new InputStreamReader(stderr);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
			System.out.println("<info>");
			// Stderr is read to its end before waitFor, so the child cannot stall on a full error
			// pipe while this thread is waiting for it.
			while ((line = br.readLine()) != null)
			    System.out.println(line);
			System.out.println("</info>");
            int exitVal = proc.waitFor();
			System.out.println("Process exitValue: " + exitVal);
        }catch (Throwable t) {
			t.printStackTrace();
		}
		System.runFinalization();
		System.gc();
		// The input is deleted even when the conversion threw, unless its name ends with "bugs".
		if(!output.endsWith("bugs")){
		    new File(output).delete();
		}

    }//end ConvertSwf
    /**
     * Runtime.exec(String) splits the command on whitespace, so a path containing spaces becomes
     * several arguments; the process is started and not waited for.
     */
    public static void runExtProgramm(String run) {
	try {
	    System.out.println(run);
	    Runtime.getRuntime().exec(run);
	}catch (IOException e) {
	    javax.swing.JOptionPane.showMessageDialog(null, e, "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
	}
    }//end runExtProgramm
    /**
     * Counts the entries that are directories; an empty array gives 0, and the array must not be
     * null.
     */
    public static int numberDirectory(File[] path) {
	int numDir = 0;
	for(int i = 0; i <= path.length-1; i++){
	    if (path[i].isDirectory()){
		numDir++;
	    }
	}
	return numDir;
    }//end numberDirectory
    /**
     * Returns the lowercased text after the last dot, or null when there is no dot or the dot is
     * first or last: "Photo.JPG" gives "jpg", while ".bashrc" and "file." give null.
     */
    public static String getExtension(File f) {
	String ext = null;
	String s = f.getName();
	int i = s.lastIndexOf('.');
	if (i > 0 &&  i < s.length() - 1) {
	    ext = s.substring(i + 1).toLowerCase();
	}
	return ext;
    }//end getExtension
    /**
     * elementToRep is a regular expression and replaceTo may use $n group references, so a '$' or
     * backslash in either is not taken as plain text.
     */
    public static String replaceAllElement(String source, String elementToRep, String replaceTo) {
	Pattern p = Pattern.compile(elementToRep);
	Matcher m = p.matcher(source);
	return m.replaceAll(replaceTo);
    }//end replaceAllElement
    /**
     * Posts the form-encoded fields nome, cognome, mail and codice; setDoOutput(true) makes the
     * HTTP request a POST, and value4 is appended as given. Returns the response lines read while
     * the reader reports ready, or an empty Vector when anything fails.
     */
    public static Vector sendPostSoket(String value1, String value2,String value3,String value4) {
	Vector splitcode = new Vector();
	try{
	    String data = URLEncoder.encode("nome", "UTF-8") + "=" + URLEncoder.encode(value1, "UTF-8");
	    data += "&" + URLEncoder.encode("cognome", "UTF-8") + "=" + URLEncoder.encode(value2, "UTF-8");
	    data += "&" + URLEncoder.encode("mail", "UTF-8") + "=" + URLEncoder.encode(value3, "UTF-8");
	    data += "&" + URLEncoder.encode("codice") + "=" + value4;
	    // Send data
	    URL url = new URL("http://www.vendor.example/admin/lanvovo/active.php");
	    URLConnection conn = url.openConnection();
	    conn.setDoOutput(true);
	    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
	    wr.write(data);
	    wr.flush();
	    // Get the response
	    BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	    while (rd.ready()) {
		splitcode.add(rd.readLine());
	    }
	    wr.close();
	    rd.close();
	} catch (Exception e) {}
	return splitcode;
    }//end sendPostSoket
    /**
     * Same exchange as sendPostSoket, with only the mail field and version=demo.
     */
    public static Vector sendPostSoketMail(String mail) {
	Vector splitcode = new Vector();
	try{
	    String data = URLEncoder.encode("mail", "UTF-8") + "=" + URLEncoder.encode(mail, "UTF-8");
	    data += "&" + URLEncoder.encode("version", "UTF-8") + "=" + URLEncoder.encode("demo", "UTF-8");
	    // Send data
	    URL url = new URL("http://www.vendor.example/admin/lanvovo/activedemo.php");
	    URLConnection conn = url.openConnection();
	    conn.setDoOutput(true);
	    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
	    wr.write(data);
	    wr.flush();
	    // Get the response
	    BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	    while (rd.ready()) {
		splitcode.add(rd.readLine());
	    }
	    wr.close();
	    rd.close();
	}catch (Exception e) {}
	return splitcode;
    }//end sendPostSoketMail
    /**
     * Copies the whole file in a single transferTo call; exceptions go to the caller, and copydir
     * turns them into a dialog.
     */
    public static void copyFile(File in, File out) throws Exception {
	FileChannel sourceChannel = new FileInputStream(in).getChannel();
	FileChannel destinationChannel = new FileOutputStream(out).getChannel();
	sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
	sourceChannel.close();
	destinationChannel.close();
    }//end copyFile
    /**
     * pathOut must end with the separator because child names are appended directly: copying /a
     * into /b/ sends subfolder /a/x to /b/x/ and file /a/f to /b/f. mkdir creates only the last
     * level, so the parent of pathOut must already exist; the recursion meets this by creating
     * each parent first.
     */
    public static void copydir(String pathIn, String pathOut) {
	mkdir(pathOut);
	File dir = new File(pathIn);
	File[] fileList = dir.listFiles();
	for (int i = 0; i < fileList.length; i++) {
	    if (fileList[i].isDirectory())
		copydir(fileList[i].toString(),pathOut+fileList[i].getName()+var_.slash);
	    else {
		File outFile = new File(pathOut+fileList[i].getName());
		try {
		    copyFile(fileList[i],outFile);
		}catch(Exception e){
		    javax.swing.JOptionPane.showMessageDialog(null, e, "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	    }
	}
    }//end copydir
    /**
     * Fills the htmlSwf.html template from the start path, replacing every _NAMETEMPLATE_ with
     * nome plus ".swf", and writes it as start.htm in path; if the template cannot be read, an
     * empty start.htm is still written.
     */
    public static void writeHtml(String path, String nome){
	String content =  tools.readFile(var_.softwareStartPath+"htmlSwf.html");
	content = replaceAllElement(content, "_NAMETEMPLATE_", nome+".swf");
	String finalpath = path+var_.slash+"start.htm";
	write(content, finalpath);
    }//end writeHtml
    /**
     * Turns user text into HTML for the generated page and keeps only the br, b, i, u and link
     * tags.
     */
    public static String replaceBadChar(String string){
	// Newlines become <br> before the placeholder pass, so typed <br> tags and line breaks both
	// survive the escaping below; "\r" is removed so a CRLF yields a single break.
	string = replaceAllElement(string,"\n","<br>");
	string = replaceAllElement(string,"\r","");
	// Allowed tags are parked as %...% markers so the <, > escaping leaves them alone; a literal
	// %b% or similar marker text in the input also comes back as a tag.
	string = replaceAllElement(string,"<br>","%br%");
	string = replaceAllElement(string,"<link>","%link%");
	string = replaceAllElement(string,"</link>","%/link%");
	string = replaceAllElement(string,"<namelink>","%namelink%");
	string = replaceAllElement(string,"</namelink>","%/namelink%");
	string = replaceAllElement(string,"<b>","%b%");
	string = replaceAllElement(string,"</b>","%/b%");
	string = replaceAllElement(string,"<i>","%i%");
	string = replaceAllElement(string,"</i>","%/i%");
	string = replaceAllElement(string,"<u>","%u%");
	string = replaceAllElement(string,"</u>","%/u%");
	StringBuffer sb = new StringBuffer(string.length());
	boolean lastWasBlankChar = false;
	int len = string.length();
	char c;
	for (int i = 0; i < len; i++) {
            c = string.charAt(i);
            // Alternates a plain space and &nbsp; so runs of spaces keep their width in HTML: four
            // spaces give space, &nbsp;, space, &nbsp;.
            if (c == ' ') {
        	// tratta gli spazi consecutivi.
        	if (lastWasBlankChar) {
        	    lastWasBlankChar = false;
      		    sb.append("&nbsp;");
      		}
      		else {
      		    lastWasBlankChar = true;
      		    sb.append(' ');
      		}
            }
      	    else {
		    lastWasBlankChar = false;
		    // HTML Special Chars
		    if (c == '\u00a3')
			sb.append("L");
		    else if (c == '$')
			sb.append("S");
		    else  if (c == '\\')
			sb.append("\\");
		    else  if (c == '|')
		         sb.append("/");
		    else if (c == '\u00ae')
		         sb.append("&reg;");
		    else if (c == '\u00a9')
			sb.append("&copy;");
		    else if (c == '\u20ac')
			sb.append("&euro;");
		    else if (c == '"')
			sb.append("&quot;");
		    else if (c == '&')
			sb.append("&amp;");
		    else if (c == '<')
			sb.append("&lt;");
		    else if (c == '>')
			sb.append("&gt;");
		    else {
            		int ci = 0xffff & c;
            		// Other characters below 160 pass through unchanged, and higher ones become
            		// numeric references, so 'é' (233) becomes "&#233;".
            		if (ci < 160 ) {
			    // nothing special, keep the char
			    sb.append(c);
            		}
            		else {
            		    // use a numeric character reference
            		    sb.append("&#");
            		    sb.append(ci);
            		    sb.append(';');
            		}
		    }//end else
	    }//end else
	}

	string = sb.toString();
	string = replaceAllElement(string,"%br%","<br>");
	string = replaceAllElement(string,"%b%","<b>");
	string = replaceAllElement(string,"%/b%","</b>");
	string = replaceAllElement(string,"%i%","<i>");
	string = replaceAllElement(string,"%/i%","</i>");
	string = replaceAllElement(string,"%u%","<u>");
	string = replaceAllElement(string,"%/u%","</u>");
	// A link written as <link>URL</link><namelink>text</namelink> ends up as <a href='URL
	// 'target='_blank'>text</a>.
	string = replaceAllElement(string,"%link%","<a href='");
	string = replaceAllElement(string,"%/link%"," 'target='_blank'>");
	string = replaceAllElement(string,"%namelink%","");
	string = replaceAllElement(string,"%/namelink%","</a>");
	return string;
    }//end replaceBadChar
    /**
     * Creates a single directory level when the path is not already a directory; the result of
     * mkdir is ignored.
     */
    public static void mkdir(String path) {
	File dir = new File(path);
	// controllo se la cartella esiste già.
	if(!dir.isDirectory()){
	    new File(dir.getAbsolutePath()).mkdir();
	}
    }//end mkdir
    /**
     * Returns a signed 64-bit value as text, so it may start with '-'; var_.reset uses it as the
     * default admin password.
     */
    public static String randomNumber(){
	Random r = new Random();
	// generare un numero
	long randomName = r.nextLong();
	// converte un numero lungo in una String
	return Long.toString(randomName);
    }//end randomNumber
    /**
     * The result holds the 16-byte salt and the 32-byte key in lowercase hex, 32 + 1 + 64 = 97
     * characters; each call draws a fresh salt, so the same password gives a different string
     * every time.
     */
    public static String hashPassword(String password){
	// la password non va in chiaro nei file del kit: sale casuale e PBKDF2-SHA256,
	// scritti come "sale$hash" in esadecimale, che il kit verifica con hash_pbkdf2
	byte[] salt = new byte[16];
	new java.security.SecureRandom().nextBytes(salt);
	try {
	    byte[] hash = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
		.generateSecret(new javax.crypto.spec.PBEKeySpec(password.toCharArray(), salt, 100000, 256)).getEncoded();
	    return java.util.HexFormat.of().formatHex(salt)+"$"+java.util.HexFormat.of().formatHex(hash);
	}catch (java.security.GeneralSecurityException e) {
	    throw new IllegalStateException(e);
	}
    }//end hashPassword
    /**
     * Like replaceAllElement, but only the first regex match is replaced.
     */
    public static String replaceElement(String source, String elementToRep, String replaceTo){
	Pattern p = Pattern.compile(elementToRep);
	Matcher m = p.matcher(source);
	return m.replaceFirst(replaceTo);
    }//end replaceElement
    /**
     * Paths are used as given, with relative ones resolved against the working directory; no
     * success flag is passed back.
     */
    public static void rename(String name,String newname) {
	File file = new File (name);
	File file2 = new File(newname);
	file.renameTo(file2);
    }//end rename
    /**
     * Any failure to fetch the page counts as offline and shows the localized Connesionefallita
     * message from tools.language.
     */
    public static boolean controllConnection() {
	boolean result = false;
	try {
	    URL url = new URL("http://www.vendor.example/index.htm");
	    url.getContent();
	    result = true;
	}catch (Exception e) {
	    JOptionPane.showMessageDialog(null,language.getString("Connesionefallita"));
	    result = false;
	}
	return result;
    } // end controllConnection
    /**
     * Returns the result of cript.controll() unchanged.
     */
    public static boolean verificaRegSoftware() {
	boolean state = cript.controll();
	return state;
    }
}
