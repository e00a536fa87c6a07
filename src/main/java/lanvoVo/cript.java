/*
 * Ties an activation to the current machine. cript builds a fingerprint string from system
 * properties and file-system roots, encrypts it with a new DES key, and serializes the ciphertext,
 * the key and the version type to activate.dat. controll reads that file back and encrypts the
 * current fingerprint with the stored key. It passes only if the result equals the stored
 * ciphertext, and it also sets var_.VersionType and nameVersion. The comparison holds only if
 * DesEncrypter.encrypt gives the same text for the same input and key.
 */
package lanvoVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;
import java.util.Vector;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class cript {
public static void cript (String versionType){
    try {
    SecretKey nameG = KeyGenerator.getInstance("DES").generateKey();
    DesEncrypter encrypter = new DesEncrypter(nameG);
    
    Properties props = System.getProperties();
    props.propertyNames();
    
    // The fingerprint string is what gets encrypted; the key itself is stored next to it so
    // controll can repeat the encryption.
    String allProp=listProp();
    String encrypted = encrypter.encrypt(allProp);
    
    // The order of elements is a contract with controll, which reads index 0 as the ciphertext, 1
    // as the key and 2 as the version type string.
    Vector criptKey = new Vector();
    criptKey.add(encrypted);
    criptKey.add(nameG);
    criptKey.add(versionType);
    
    try {
        // The file goes in the install directory, and each call replaces any earlier activation.
        File output = new File(var_.softwareStartPath+"activate.dat");
        FileOutputStream fout = 
            new FileOutputStream(output);
        ObjectOutputStream oos = 
            new ObjectOutputStream(fout);
        oos.writeObject(criptKey);
        oos.close();
    } catch (Exception e) { e.printStackTrace();}
}   
catch (Exception e){}
}
public static boolean controll (){
   boolean validate = false;
   Vector loadCode =new Vector();
   String encrypted = new String();
    try {
        File output = new File(var_.softwareStartPath+"activate.dat");
        FileInputStream fin =  new FileInputStream(output);
        ObjectInputStream ois = new ObjectInputStream(fin);
        // A missing or unreadable file, or a Vector of another shape, throws here, and the catch
        // turns that into a failed check.
        loadCode = (Vector)ois.readObject();
        ois.close();
        
        SecretKey key = (SecretKey)loadCode.get(1);
        DesEncrypter encrypter = new DesEncrypter(key);
        
        Properties props = System.getProperties();
        props.propertyNames();
        
        String allProp=listProp();
        encrypted = encrypter.encrypt(allProp);
        String oldCode = (String) loadCode.get(0);
        // Matching needs the same Java home, temp dir, OS name, arch and version, separators, user
        // name and set of roots as when cript ran.
        if (oldCode.equals(encrypted))
        	validate = true;
        
        // The version type must be a numeric string. If parseInt throws, validate is forced to
        // false even when the fingerprint matched.
        var_.VersionType = Integer.parseInt((String)loadCode.get(2));
        if(var_.VersionType==1000)
        	var_.nameVersion = "Lite";
        if(var_.VersionType==2000)
        	var_.nameVersion = "Basic";
        if(var_.VersionType==3000)
        	var_.nameVersion = "Professional";
        // Any value up to 999 is labelled Demo, for example 500. Values such as 1500 leave
        // nameVersion unchanged.
        if(var_.VersionType<=999)
        	var_.nameVersion = "Demo";
        	
        	
    }
catch (Exception e){ validate = false;}

return validate;
}
/**
 * Builds the fingerprint by appending a fixed prefix, nine system properties and every file-system
 * root, in a fixed order, with no separators between them.
 */
public static String listProp (){
    String outputPro = "Mario$$Rossi";
    
    outputPro = outputPro   +System.getProperty("java.home");
    outputPro = outputPro+System.getProperty("java.io.tmpdir");
    outputPro = outputPro+System.getProperty("os.name");
    outputPro = outputPro+System.getProperty("os.arch");
    outputPro = outputPro+System.getProperty("os.version"); 
    outputPro = outputPro+System.getProperty("file.separator");
    outputPro = outputPro+System.getProperty("path.separator");
    outputPro = outputPro+System.getProperty("line.separator");
    outputPro = outputPro+System.getProperty("user.name");
    
	// Adding or removing a drive changes the roots and so makes later checks fail.
	File[] roots = File.listRoots();
	 for (int i = 0; i<roots.length;i++){
	    	 outputPro = outputPro+roots[i];
	    	 
	     }
	 
   return outputPro;   
}
}
