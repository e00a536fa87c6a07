/*
 * Protects web pages and installs the PHP admin folder on the site. InsertPHPredirect turns a page
 * into a redirect stub and writes a _eap.php copy wrapped in a session check. It keeps the first
 * original under oldHtml so that later runs rebuild from that copy. insertPHPfile copies the
 * adminEasyPass template next to the page, then fills it from the main form: field lists, password
 * CSV, options, database name and the example page. Every output path is built from
 * main.defaultPathAdmin, so that name must be set before these methods run.
 */
package lanvoVo;

import java.io.File;

public class function {

	/**
	 * The page at path ends up as a stub that redirects to name_eap.php, which holds the original
	 * content.
	 */
	public static void InsertPHPredirect (String path){

		String originalHTML = tools.readFile (path);
		File tmpFile = new File(path);
		String ext = tools.getExtension(tmpFile);
		String tmpname = tmpFile.getName();
		// Strips the extension and its dot, e.g. "index.html" with "html" gives length 10-4-1=5,
		// so "index".
		String nameFile = tmpname.substring(0,tmpname.length()-ext.length()-1);
		String textHtml = "";
		
		// VersionType 0 adds a browser alert to the stub naming the demo limit.
		if(var_.VersionType!= 0)
			textHtml = "<html><head><meta http-equiv=\"refresh\" content=\"0;URL="+nameFile+"_eap.php\">"+
			"</head><body></body></html>"; 
		else
			textHtml = "<html><head><meta http-equiv=\"refresh\" content=\"0;URL="+nameFile+"_eap.php\">"+
			"</head><body>"+
			"<script>alert(\"LanvoVo Vs. Demo. Max 4 Page protection \")</script>"+
			"</body></html>";
		
		
String includePHP ="<?php\n"+
				"session_start();\n" +
				"if(!(isset($_SESSION['testPassword']))||($_SESSION['testPassword']!=true)){\n"+
				"include_once($_SERVER['DOCUMENT_ROOT'].\"/"+main.defaultPathAdmin.getText()+"/phpFile/security.php\");}\n"+
				"//ok password confermata  da sessione precedente\n"+
				"if((isset($_SESSION['testPassword']))&&($_SESSION['testPassword']==true)):?>\n";
// Closing half: in the else branch it stores the requested URL in the session and redirects to the
// admin folder's formpassword.php.
String codePHP = "<?php else:?>\n<?php session_start();\n"+
				"$_SESSION['page']=\"http://\".$_SERVER['HTTP_HOST'].$_SERVER['REQUEST_URI'];\n"+
				"header(\"Location: http://\".$_SERVER['HTTP_HOST'].\"/"+main.defaultPathAdmin.getText()+"/customFile/formpassword.php\");\n"+
				"?>\n<?php endif;?>";

		//controllo che esiste gia un file con lo stesso nome
		//se esiste la pagine è giàstata protetta quindi riscorivo solo la pagina
		//php included
		boolean fileExists = new File(tmpFile.getParent()+var_.slash+nameFile+"_eap.php").exists();
		// An existing _eap.php means the page was protected before, and the file at path is now
		// only the stub.
		if(fileExists){
			//carico la pagina php originale
			String pathEap = tmpFile.getParent()+var_.slash+"oldHtml"+var_.slash+
							tmpFile.getName();
			// Rebuilds from the saved original so the wrapper is not applied around the stub or
			// applied twice.
			originalHTML = tools.readFile (pathEap);

			}
		String finalPHPfile = includePHP+originalHTML+codePHP;
		
		tools.write(finalPHPfile,tmpFile.getParent()+var_.slash+nameFile+"_eap.php");
		
//se non è giàprotetta salvo la pagina originale
		if(!fileExists){
		// Only on first protection is the original saved, so oldHtml always keeps the
		// pre-protection page.
		String outputOriginal = tmpFile.getParent()+var_.slash+"oldHtml"+var_.slash+
								tmpFile.getName();
		tools.write(originalHTML,outputOriginal);
		}
		
		// The stub overwrites the page last, after the original has been copied.
		tools.write(textHtml, tmpFile.getParent()+var_.slash+tmpFile.getName());
	}

    /**
     * Order matters: copy the template folder, then write into its phpFile and customFile
     * subfolders, then rename it to the admin name.
     */
    public static void insertPHPfile (String path){
    	
    	File tmpFile = new File(path);
    	
    	// The admin folder sits in the same directory as the chosen page.
    	String pathDir = tmpFile.getParent()+var_.slash+main.defaultPathAdmin.getText();
    	String pathAssoluta = tmpFile.getParent()+var_.slash;
    
//copio la cartella adminEasyPass nella directory con un nome di defoult
        tools.copydir(var_.softwareStartPath+var_.slash+"adminEasyPass"+var_.slash,pathDir+var_.slash);
    
//scrivo l'elenco dei nomi e delle password
    	writeListCsv(pathDir+var_.slash+"phpFile");

    	//inserisco i campi nella register,htm
        insertAutoField(pathDir+var_.slash+"customFile");

//scrivo le option
        writeOption(pathDir+var_.slash+"phpFile");
        
//sostituisco i vari nomi di cartelle default all'interno dei file 
        writeDefaultDbDir(pathDir+var_.slash+"phpFile");      
                
// li rinomino col nome default della cartella admin
        tools.rename(pathDir,pathAssoluta+main.defaultPathAdmin.getText());  
    }

    /**
     * Builds one labelled table row per form field and puts the rows in place of _INSERTAUTOFIELD_
     * in register.htm.
     */
    public static void insertAutoField (String path){
    	
    	StringBuffer bufCreateField = new StringBuffer();
    	for (int i =0;i<=main.field.size()-1;i++){
    		bufCreateField.append(
    		"<tr>\n"+
    		"<td width=\"41%\"><div align=\"right\">"+main.field.get(i)+" : </div></td>\n"+
    		"<td width=\"59%\"><input name=\"data[]\" type=\"text\" id=\"data[]\"></td>\n"+
    		"</tr>\n");
    	}
    	
    	// Reads the install-directory template, not the copied one, so the placeholder is always
    	// still present.
    	String regFile = tools.readFile(var_.softwareStartPath+var_.slash+"adminEasyPass"+var_.slash+"customFile"+var_.slash+"register.htm");
    	String outRegister = tools.replaceAllElement(regFile, "_INSERTAUTOFIELD_",bufCreateField.toString());
    	
    	tools.write(outRegister, path+var_.slash+"register.htm");
    }

    /**
     * First line is the field names joined by §. Then comes the admin row, e.g. fields [name,
     * mail] give "name§mail\nadmin§<hash>§eol\n".
     */
    public static void writeListCsv (String path){

    	StringBuffer bufListField = new StringBuffer();
    	for (int i =0;i<=main.field.size()-1;i++){
    		bufListField.append(main.field.get(i)+"§");	
    	}
    	
    	String ListPass = bufListField.toString();
    	// Drops the trailing § separator. With no fields the header line is empty.
    	if(ListPass.length()>0) ListPass = ListPass.substring(0,ListPass.length()-1);
    	
    	ListPass = 
    		ListPass+"\n"+
			main.adminUser.getText()+"§"+tools.hashPassword(main.adminPass.getText())+
			"§eol\n";
    	tools.write(ListPass,path+var_.slash+"listpassword.csv");
    }  

    /**
     * Writes the registration mail header, the recovery text, option.csv and viewImage.dat into
     * the phpFile folder.
     */
    public static void writeOption(String path){
    	
    	// scrivo header della registrazione
    	tools.write(main.regMail.getText(),path+var_.slash+"regmail.txt");
    	
    	// scrivo recpass
    	tools.write(main.recupPass.getText(),path+var_.slash+"recpass.txt");
    	
    	// One §-separated record: mail field, default mail, admin user, hashed admin password,
    	// site name, ending in "eol".
    	String option =
	    	var_.campoMail+
	    	"§"+main.defaultMail.getText()+
	    	"§"+main.adminUser.getText()+
	    	"§"+tools.hashPassword(main.adminPass.getText())+
	    	"§"+main.nameSite.getText()+
	    	"§eol";
    	
    	tools.write(option,path+var_.slash+"option.csv");
    	String image = insertImageBanner();
    	tools.write(image,path+var_.slash+"viewImage.dat");
 
    }
    
    /**
     * Fills function.php with a random db_ directory name and the admin path, then writes
     * exampleNews.htm with the admin path and site address.
     */
    public static void writeDefaultDbDir(String path){
    	
//leggo il file php
    	String functionPhp = tools.readFile(var_.softwareStartPath+var_.slash+"adminEasyPass"+var_.slash+"phpFile"+var_.slash+"function.php");
    	
// genero il nome del database
    	String dbRandom = tools.randomNumber();
    	// A new random database directory name is generated on each install.
    	functionPhp = 
    		tools.replaceElement(functionPhp,"_NAMEDBDIR_","db_"+dbRandom);
    	functionPhp =
    		tools.replaceElement(functionPhp,"_PATHADMIN_",main.defaultPathAdmin.getText());
    	tools.write(functionPhp, path+var_.slash+"function.php");
    	
//aggiusto la pagina exampleNews 		
    	File parentPath = new File(path);
    	// Parent of the phpFile folder, i.e. the admin folder, so the page lands in its customFile
    	// subfolder.
    	String pathCustom = parentPath.getParent();
    	String examplenews1 = tools.readFile(var_.softwareStartPath+var_.slash+"adminEasyPass"+var_.slash+"customFile"+var_.slash+"exampleNews.htm");
    	examplenews1 = 
    		tools.replaceElement(examplenews1,"_PATHADMIN_",main.defaultPathAdmin.getText());
    	
    	// With an empty site address the _SITENAME_ placeholder is left in the page.
    	if(!main.addressSite.getText().equals("")){
	    	if(main.addressSite.getText().startsWith("http://"))
					examplenews1 = tools.replaceElement(examplenews1,"_SITENAME_",main.addressSite.getText().substring("http://".length()));
				else
					examplenews1 = tools.replaceElement(examplenews1,"_SITENAME_",main.addressSite.getText());					
    		
    	}
    	
    	tools.write(examplenews1, pathCustom+var_.slash+"customFile"+var_.slash+"exampleNews.htm");
    }
    
    public static void setDefaultNameAdminPath(){
    	// Keeps the first five characters, so randomNumber must return at least five or substring
    	// throws.
    	String pathRandom = tools.randomNumber();
    	pathRandom = pathRandom.substring(0,5);
    	main.defaultPathAdmin.setText("adminEasyPass"+pathRandom);
    }
    
    /**
     * Five § joined flags: aree, slide, news, either mail option, and VersionType below 999. For
     * example, aree and news selected with VersionType 3000 give "true§false§true§false§false".
     */
    public static String insertImageBanner(){
    	
    	String viewImage = "";
    	
    	if(main.aree.isSelected())
    		viewImage = viewImage +"true§";
    	else	
    		viewImage = viewImage +"false§";
    	
    	if(main.slide.isSelected())
    		viewImage = viewImage +"true§";
    	else
    		viewImage = viewImage +"false§";
    	    
    	if(main.news.isSelected())
    		viewImage = viewImage +"true§";
    	else
    		viewImage = viewImage +"false§";
    	
    	if(main.mailHtml.isSelected() || main.mailinTxt.isSelected())
    		viewImage = viewImage +"true§";
    	else
    		viewImage = viewImage +"false§";
    	if(var_.VersionType<999)
    		viewImage = viewImage +"true";
    	else
    		viewImage = viewImage +"false";
    	
    	return viewImage;
    	
    }
}
