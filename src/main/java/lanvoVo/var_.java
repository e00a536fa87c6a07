package lanvoVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ResourceBundle;
import java.util.Vector;

public class var_ {
    public static String slash = System.getProperty("file.separator");
    public static String softwareStartPath = System.getProperty("user.dir")+var_.slash;
    public static String homePage = "";
    public static String setLanguage;
    public static boolean loadProject;
    public static int campoMail = 0;
    public static int VersionType = 0;
    public static String nameVersion;
    public static int OsSystem;
    public static ResourceBundle language;
    public static void var() {
	// inizializza il caricamento del project a false
	loadProject = false;
	// seleziona il sistema operativo
	String os = System.getProperty( "os.name" );
	String WIN_ID = "Windows";
	// if is windows
        if( os.startsWith(WIN_ID) )
            OsSystem = 1;
        else
            OsSystem = 2;
    }
    //salva il project.
    public static void save() {
	// creo il vettore di salvataggio
	Vector saveFile = new Vector();
	// aggiungo le variabili al vettore di salvataggio
	saveFile.addElement(main.selectFile);
	saveFile.addElement(homePage);
	saveFile.addElement(main.field);
	saveFile.addElement(main.numberField);
	saveFile.addElement(campoMail);
	saveFile.addElement(main.defaultMail.getText());
	saveFile.addElement(main.regMail.getText());
	saveFile.addElement(main.recupPass.getText());
	saveFile.addElement(main.adminUser.getText());
	saveFile.addElement(main.adminPass.getText());
	saveFile.addElement(main.nameSite.getText());

	try {
	    // chiedo dove salvare il file
	    Vector Voutput = tools.saveFile(0);
	    File output = (File)Voutput.get(1);
	    // se è premuto il bottone di salvataggio.
	    if (Voutput.get(0).equals("ok")){
		FileOutputStream fout = new FileOutputStream(output.getAbsoluteFile()+".eap");
		ObjectOutputStream oos = new ObjectOutputStream(fout);
		oos.writeObject(saveFile);
		oos.close();
	    }
	}
	catch (Exception e) {
	    e.printStackTrace();
	    javax.swing.JOptionPane.showMessageDialog(null, e, "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
	}
    }//end save
    //carica il project.
    public static void load() {
	// creo il vettore di caricamento
	Vector load = new Vector();
	// dichiaro una variabile vector
	Vector Voutput;
	try{
	    // chiedo il percorso del file
	    Voutput = tools.loadFile();
	    // se si è premuto il bottone di caricamento
	    if (Voutput.get(0).equals("ok")){
		File output = (File)Voutput.get(1);
		// i flussi si chiudono anche quando la lettura fallisce
		try (FileInputStream fin = new FileInputStream(output.getAbsoluteFile());
		ObjectInputStream ois = new ObjectInputStream(fin) {
		    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			if (!isProjectClass(desc.getName()))
			    throw new InvalidClassException(desc.getName(), "unexpected class in project file");
			return super.resolveClass(desc);
		    }
		}) {
		load = (Vector) ois.readObject();
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    // un file che non si legge si segnala e non si carica
	    javax.swing.JOptionPane.showMessageDialog(null, e, "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
	    return;
	}
	// se si è premuto il bottone di caricamento
	if (Voutput.get(0).equals("ok")){
	    loadProject = true;
	    main.selectFile = (Vector)load.get(0);
	    homePage = (String)load.get(1);
	    main.field = (Vector)load.get(2);
	    main.numberField = (Vector)load.get(3);
	    campoMail = (Integer)load.get(4);
	    main.defaultMail.setText((String)load.get(5));
	    main.regMail.setText((String)load.get(6));
	    main.recupPass.setText((String)load.get(7));
	    main.adminUser.setText((String)load.get(8));
	    main.adminPass.setText((String)load.get(9));
	    main.homePage.setText(homePage);
	    // importa la lista dei file.
	    main.fileList.setListData(main.selectFile);
	    main.fieldList.setListData(main.field);

	    main.nameSite.setText((String)load.get(10));
	}
    }//end load
    // classi ammesse in un file di project
    private static boolean isProjectClass(String name) {
	return name.equals("java.util.Vector")
	    || name.equals("[Ljava.lang.Object;")
	    || name.equals("java.lang.String")
	    || name.equals("java.lang.Integer")
	    || name.equals("java.lang.Number")
	    || name.equals("java.io.File");
    }
    // resetta i parametri del project
    public static void reset() {
	// carica il setup di default, cancella tutti i dati precedentemente inseriti.
	loadProject = false;
	main.selectFile.removeAllElements();
	homePage = "";
	main.field.removeAllElements();
	main.numberField.removeAllElements();
	campoMail = 0;
	main.defaultMail.setText("");
	main.regMail.setText("");
	main.recupPass.setText("");
	main.adminUser.setText("");
	// una password casuale, come all'avvio, e non una vuota che chiunque indovina
	main.adminPass.setText(tools.randomNumber());
	main.homePage.setText(homePage);
	main.nameSite.setText("");
	// importa la lista dei file.
	main.fileList.setListData(main.selectFile);
	main.fieldList.setListData(main.field);
	// aggiunge i campi di default
	main.field.add("User");
	main.field.add("Password");
	main.fieldList.setListData(main.field);
	// setta i campi.
	main.numberField.add("1");
	main.numberField.add("2");
	// importa il campo di default.
	main.txtCampoMail.setText((String)main.fieldList.getModel().getElementAt(campoMail));
    }//end reset
}
