/*
 * Builds and runs the main window of a desktop tool that collects a list of files and a home page,
 * lets the user tick site features and define registration fields, and on publish hands each file
 * to function.InsertPHPredirect and the home page to function.insertPHPfile. The constructor reads
 * the saved language code and loads the resource bundle that the captions come from. It then
 * builds six tabs, a menu bar and two activation dialogs, and enables feature checkboxes according
 * to var_.VersionType. Shared state sits in static fields (the file Vector selectFile, the
 * field-name Vector field with its protected prefix marker minField, and public static widgets),
 * while var_ holds project values such as homePage and campoMail. GeneralTabStateChanged acts as a
 * wizard gate: it refuses tabs past the feature tab until a feature is ticked and skips tabs that
 * the ticked features do not use.
 */
package lanvoVo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The frame is also the program entry point. Its widgets are created in initComponents; private
 * ones are reached only from the handlers below, and the public static ones are reachable from
 * other classes as well.
 */
public class main extends javax.swing.JFrame {
      public File[] listOfFile;
      /**
       * Bundle chosen in the constructor from language.dat. Captions and messages look up their
       * keys here, and the same bundle is handed to tools.
       */
      public static ResourceBundle language;
      /**
       * Files chosen for publishing, stored as java.io.File objects in list order. fileList shows
       * this Vector, and pubblicaMouseReleased processes its first entries up to the version
       * limit.
       */
      public static Vector selectFile  = new Vector();
      public static Vector insertPassword = new Vector();
      /**
       * Names of the registration-form fields shown in fieldList. The first minField+1 entries are
       * the fixed defaults (User and Password, optionally followed by mail, or mail alone) that
       * GeneralTabStateChanged rebuilds; anything after them was added by the user.
       */
      public static Vector field=new Vector();
      /**
       * Holds the strings "1" up to field.size() and is rebuilt on every insert in
       * insertFieldMouseReleased, so its size minus one is the index of the field just added.
       */
      public static Vector numberField=new Vector();
      /**
       * Highest index in field that cannot be deleted: 1 for [User, Password], 2 when mail follows
       * them, 0 when mail stands alone. delFieldMouseReleased refuses any index that is not above
       * it. Starting at 1 with an empty field Vector means the first visit to tab 2 always builds
       * the defaults.
       */
      public static int minField=1;
 
      /**
       * The order of steps matters here: the bundle must exist before initComponents, the window
       * is sized after the pack() at the end of initComponents, and the feature checkboxes are
       * only touched once they exist.
       */
      public main() {
                  String setLanguage;
                  // tools.readFileIni returns the file's entries as a Vector. Only the first entry
                  // is used as the language code, and an empty result falls back to ENG.
                  Vector prefLang=tools.readFileIni(var_.softwareStartPath+"language.dat");
                  if(prefLang.size()>0) setLanguage=(String)prefLang.get(0);
                  else setLanguage="ENG";
                   
                  // ENG loads the English bundle and ITA the Italian one. This
                  // must run before initComponents, because every caption there comes from
                  // language.
                  if(setLanguage.equals("ENG"))language=java.util.ResourceBundle.getBundle("lanvoVo.language", java.util.Locale.ENGLISH);
                  if(setLanguage.equals("ITA"))language=java.util.ResourceBundle.getBundle("lanvoVo.language", java.util.Locale.ITALIAN);
                  // tools gets the same bundle so that its own messages follow the chosen
                  // language.
                  tools.language=language;
                  initComponents();
                  // This replaces the size that pack() gave at the end of initComponents.
                  setSize(750,530);
                  
                  //############  centro la finestra sullo schermo
                  Dimension schermo=Toolkit.getDefaultToolkit().getScreenSize();
                  Dimension finestra=getSize();
                  // For example, on a 1920x1080 screen the 750x530 window lands at ((1920-750)/2,
                  // (1080-530)/2) = (585, 275). Integer division drops any half pixel.
                  setLocation((schermo.width-finestra.width)/2,(schermo.height-finestra.height)/2);
                  
                  function.setDefaultNameAdminPath();
                  
                  // Features are unlocked only for a registered copy. The activation menu is
                  // hidden, then the checkboxes that initComponents created disabled are enabled
                  // in tiers: 1000 and above gives TXT mailing and protected areas, 2000 adds
                  // slides, and 3000 adds HTML mailing and news. For example, VersionType 2500
                  // enables mailinTxt, aree and slide but leaves mailHtml and news greyed out.
                  if(tools.verificaRegSoftware()){
                         menuActive.setVisible(false);
                         if( var_.VersionType>=1000){
                                 mailinTxt.setEnabled(true);
                                 aree.setEnabled(true);
                         }
                         if( var_.VersionType>=2000){
                                 slide.setEnabled(true);
                         }
                         if( var_.VersionType>=3000){
                                 mailHtml.setEnabled(true);
                                 news.setEnabled(true);
                        }
                        // Below 999 no tier enables anything, so aree and slide end up ticked but
                        // still disabled, which keeps them on for this copy. The activation menu
                        // becomes visible again.
                        if( var_.VersionType<999 ){
                               aree.setSelected(true);
                               slide.setSelected(true);
                               menuActive.setVisible(true);
                        }
                        // An unregistered copy leaves nameVersion empty.
                        nameVersion.setText(var_.nameVersion);
                  }
   }
  
  /**
   * Creates every widget first, then builds, in this order, the demo activation dialog, the full
   * registration dialog, the six tabs of GeneralTab and the menu bar. The tab panels and both
   * dialogs use null layouts, so each component is placed with setBounds after being added, and
   * titled-border labels act as frames around the controls placed over them. The order of the
   * addTab calls fixes the tab indices 0 to 5 that GeneralTabStateChanged tests.
   */
  private void initComponents() {
    activeDemo = new JDialog();
    jLabel2 = new JLabel();
    mail = new JTextField();
    mail1 = new JTextField();
    attivaDemoButton = new JButton();
    jTextPane2 = new JTextPane();
    jLabel27 = new JLabel();
    jLabel28 = new JLabel();
    activeDemoButt = new JButton();
    fullRegister = new JDialog();
    jLabel29 = new JLabel();
    nome = new JTextField();
    cognome = new JTextField();
    mailFull = new JTextField();
    jLabel30 = new JLabel();
    jLabel31 = new JLabel();
    jLabel32 = new JLabel();
    jLabel33 = new JLabel();
    mailFull1 = new JTextField();
    activeFullButt = new JButton();
    jTextPane3 = new JTextPane();
    jLabel34 = new JLabel();
    serial = new JTextField();
    buy = new JButton();
    GeneralTab = new JTabbedPane();
    jPanel1 = new JPanel();
    jLabel21 = new JLabel();
    sfondoFile = new JLabel();
    insertFileToList = new JButton();
    deleteFileToList = new JButton();
    jScrollPane1 = new JScrollPane(fileList);
    fileList = new JList();
    jLabel1 = new JLabel();
    jLabel10 = new JLabel();
    homePage = new JTextField();
    sfoglia = new JButton();
    jLabel18 = new JLabel();
    nameSite = new JTextField();
    jPanel2 = new JPanel();
    sfondoSeleziona = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jLabel5 = new JLabel();
    jLabel25 = new JLabel();
    jLabel22 = new JLabel();
    jLabel23 = new JLabel();
    jLabel24 = new JLabel();
    mailHtml = new JCheckBox();
    mailinTxt = new JCheckBox();
    slide = new JCheckBox();
    news = new JCheckBox();
    jLabel26 = new JLabel();
    aree = new JCheckBox();
    nameVersion = new JLabel();
    jPanel3 = new JPanel();
    sfondoCampiReg = new JLabel();
    jScrollPane2 = new JScrollPane();
    fieldList = new JList();
    jLabel9 = new JLabel();
    insertField = new JButton();
    newField = new JTextField();
    jLabel6 = new JLabel();
    jLabel7 = new JLabel();
    jTextPane1 = new JTextPane();
    jLabel8 = new JLabel();
    txtCampoMail = new JTextField();
    setCampoMail = new JButton();
    delField = new JButton();
    jPanel4 = new JPanel();
    sfondoTxtMail = new JLabel();
    sfondoMail = new JLabel();
    jLabel12 = new JLabel();
    jScrollPane3 = new JScrollPane();
    regMail = new JEditorPane();
    jLabel13 = new JLabel();
    jScrollPane4 = new JScrollPane();
    recupPass = new JEditorPane();
    jLabel11 = new JLabel();
    defaultMail = new JTextField();
    jPanel6 = new JPanel();
    jLabel36 = new JLabel();
    jLabel20 = new JLabel();
    jLabel15 = new JLabel();
    jLabel16 = new JLabel();
    jLabel17 = new JLabel();
    adminUser = new JTextField();
    adminPass = new JTextField();
    defaultPathAdmin = new JTextField();
    jLabel19 = new JLabel();
    jLabel35 = new JLabel();
    addressSite = new JTextField();
    jPanel5 = new JPanel();
    pubblica = new JButton();
    jScrollPane5 = new JScrollPane();
    jTextArea1 = new JTextArea();
    jLabel14 = new JLabel();
    jMenuBar1 = new JMenuBar();
    file = new JMenu();
    newProj = new JMenuItem();
    loadProj = new JMenuItem();
    saveProj = new JMenuItem();
    jSeparator1 = new JSeparator();
    openfile = new JMenuItem();
    Help = new JMenu();
    guidautente = new JMenuItem();
    jSeparator2 = new JSeparator();
    forum = new JMenuItem();
    menuActive = new JMenu();
    attivaDemo = new JMenuItem();
    register = new JMenuItem();
    selectLang = new JMenu();
    ita = new JMenuItem();
    eng = new JMenuItem();

    // The dialog's size and position are not set here. attivaDemoMouseReleased and
    // GeneralTabStateChanged give it 380x430 and centre it each time it opens.
    activeDemo.getContentPane().setLayout(null);

    activeDemo.setTitle(language.getString("AttivaDemo"));
    jLabel2.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel2.setBorder(new TitledBorder(null, language.getString("AttivaDemo"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 11)));
    activeDemo.getContentPane().add(jLabel2);
    jLabel2.setBounds(10, 10, 350, 380);

    mail.setFont(new Font("Arial", Font.PLAIN, 11));
    activeDemo.getContentPane().add(mail);
    mail.setBounds(200, 140, 140, 19);

    mail1.setFont(new Font("Arial", Font.PLAIN, 11));
    activeDemo.getContentPane().add(mail1);
    mail1.setBounds(200, 180, 140, 19);

    attivaDemoButton.setFont(new Font("Arial", Font.PLAIN, 11));
    attivaDemoButton.setText(language.getString("AttivaDemo"));
    // This button runs its handler from mouseReleased rather than from an ActionListener, so
    // pressing it with the keyboard does not run the handler.
    attivaDemoButton.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        attivaDemoButtonMouseReleased(evt);
      }
    });

    activeDemo.getContentPane().add(attivaDemoButton);
    attivaDemoButton.setBounds(120, 230, 150, 23);

    jTextPane2.setFont(new Font("Arial", Font.PLAIN, 11));
    jTextPane2.setText(language.getString("Spiega attiva demo"));
    jTextPane2.setOpaque(false);
    activeDemo.getContentPane().add(jTextPane2);
    jTextPane2.setBounds(70, 40, 260, 70);

    jLabel27.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel27.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel27.setText(language.getString("InserisciIndirizzoE-mail"));


    jLabel27.setHorizontalTextPosition(SwingConstants.RIGHT);
    activeDemo.getContentPane().add(jLabel27);
    jLabel27.setBounds(60, 140, 130, 20);

    jLabel28.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel28.setText(language.getString("ripetiMail"));
    activeDemo.getContentPane().add(jLabel28);
    jLabel28.setBounds(70, 180, 120, 20);

    activeDemoButt.setFont(new Font("Arial", Font.PLAIN, 11));
    activeDemoButt.setText(language.getString("goActiveFull"));
    // This button leads from the demo dialog on to the full registration dialog.
    activeDemoButt.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        activeDemoButtMouseReleased(evt);
      }
    });

    activeDemo.getContentPane().add(activeDemoButt);
    activeDemoButt.setBounds(60, 350, 250, 23);

    // Second dialog, which asks for a serial, name, surname and the mail address twice.
    // activeFullButtMouseReleased sends these to tools.sendPostSoket.
    fullRegister.getContentPane().setLayout(null);

    // Unlike the other captions, this title is a literal string and not a bundle key.
    fullRegister.setTitle("Register Software");
    jLabel29.setBorder(new TitledBorder(null, language.getString("fullReg"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 11)));
    fullRegister.getContentPane().add(jLabel29);
    jLabel29.setBounds(10, 10, 350, 380);

    nome.setFont(new Font("Arial", Font.PLAIN, 11));
    fullRegister.getContentPane().add(nome);
    nome.setBounds(180, 180, 160, 19);

    cognome.setFont(new Font("Arial", Font.PLAIN, 11));
    fullRegister.getContentPane().add(cognome);
    cognome.setBounds(180, 210, 160, 19);

    mailFull.setFont(new Font("Arial", Font.PLAIN, 11));
    fullRegister.getContentPane().add(mailFull);
    mailFull.setBounds(180, 240, 160, 19);

    jLabel30.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel30.setText(language.getString("nome:"));
    fullRegister.getContentPane().add(jLabel30);
    jLabel30.setBounds(50, 180, 120, 20);

    jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel31.setText(language.getString("cognome:"));
    fullRegister.getContentPane().add(jLabel31);
    jLabel31.setBounds(40, 210, 130, 20);

    jLabel32.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel32.setText(language.getString("InserisciIndirizzoE-mail"));
    fullRegister.getContentPane().add(jLabel32);
    jLabel32.setBounds(30, 240, 140, 20);

    jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel33.setText(language.getString("ripetiMail"));
    fullRegister.getContentPane().add(jLabel33);
    jLabel33.setBounds(30, 270, 140, 20);

    mailFull1.setFont(new Font("Arial", Font.PLAIN, 11));
    fullRegister.getContentPane().add(mailFull1);
    mailFull1.setBounds(180, 270, 160, 19);

    activeFullButt.setFont(new Font("Arial", Font.PLAIN, 11));
    activeFullButt.setText(language.getString("registraFull"));
    activeFullButt.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        activeFullButtMouseReleased(evt);
      }
    });

    fullRegister.getContentPane().add(activeFullButt);
    activeFullButt.setBounds(80, 350, 230, 23);

    jTextPane3.setBorder(null);
    jTextPane3.setFont(new Font("Arial", Font.PLAIN, 11));
    jTextPane3.setText(language.getString("SpiegaattivaFull"));
    jTextPane3.setOpaque(false);
    fullRegister.getContentPane().add(jTextPane3);
    jTextPane3.setBounds(30, 40, 310, 70);

    jLabel34.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel34.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel34.setText(language.getString("insertCode"));
    fullRegister.getContentPane().add(jLabel34);
    jLabel34.setBounds(40, 130, 140, 20);

    serial.setFont(new Font("Arial", Font.PLAIN, 11));
    fullRegister.getContentPane().add(serial);
    serial.setBounds(180, 130, 160, 19);

    buy.setFont(new Font("Arial", Font.PLAIN, 11));
    buy.setText(language.getString("acquista"));
    // The buy button reacts on press, not on release, and opens the purchase page in the system
    // browser through BrowserControl.
    buy.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        buyMousePressed(evt);
      }
    });

    fullRegister.getContentPane().add(buy);
    buy.setBounds(80, 310, 230, 23);

    setTitle("LanvoVo");
    setFont(new Font("Arial", Font.PLAIN, 10));
    // Closing the main window ends the whole JVM through exitForm, together with any dialog that
    // is still open.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        exitForm(evt);
      }
    });

    GeneralTab.setFont(new Font("Arial", Font.PLAIN, 11));
    // Every tab switch, whether made by the user or by setSelectedIndex inside the handler itself,
    // runs GeneralTabStateChanged.
    GeneralTab.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        GeneralTabStateChanged(evt);
      }
    });

    jPanel1.setLayout(null);

    jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
    jPanel1.setPreferredSize(new Dimension(0, 0));
    jLabel21.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel21.setBorder(new TitledBorder(language.getString("Home-Page")));
    jPanel1.add(jLabel21);
    jLabel21.setBounds(10, 20, 720, 90);

    sfondoFile.setFont(new Font("Arial", Font.PLAIN, 11));
    sfondoFile.setBorder(new TitledBorder(null, language.getString("fileDaProteggere"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 11)));
    jPanel1.add(sfondoFile);
    sfondoFile.setBounds(10, 120, 720, 300);

    insertFileToList.setFont(new Font("Arial", Font.PLAIN, 11));
    insertFileToList.setText(language.getString("Inserisci"));
    insertFileToList.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        insertFileToListMouseReleased(evt);
      }
    });

    jPanel1.add(insertFileToList);
    insertFileToList.setBounds(610, 170, 110, 20);

    deleteFileToList.setFont(new Font("Arial", Font.PLAIN, 11));
    deleteFileToList.setText(language.getString("Elimina"));
    deleteFileToList.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        deleteFileToListMouseReleased(evt);
      }
    });

    jPanel1.add(deleteFileToList);
    deleteFileToList.setBounds(610, 210, 110, 20);

    // setName only sets the component name; the list's content comes from selectFile through
    // setListData.
    fileList.setFont(new Font("Arial", Font.PLAIN, 11));
    fileList.setName(language.getString("FileList"));
    jScrollPane1.setViewportView(fileList);

    jPanel1.add(jScrollPane1);
    jScrollPane1.setBounds(60, 170, 530, 230);

    jLabel1.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel1.setText(language.getString("Selezionare_i_File_Da_proteggere"
));
    jPanel1.add(jLabel1);
    jLabel1.setBounds(60, 150, 490, 14);

    jLabel10.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel10.setText(language.getString("Seleziona_Home-page_:"));
    jPanel1.add(jLabel10);
    jLabel10.setBounds(20, 70, 130, 20);

    homePage.setFont(new Font("Arial", Font.PLAIN, 11));
    jPanel1.add(homePage);
    homePage.setBounds(160, 70, 430, 20);

    sfoglia.setFont(new Font("Arial", Font.PLAIN, 11));
    sfoglia.setText(language.getString("Sfoglia"

));
    sfoglia.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        sfogliaMouseReleased(evt);
      }
    });

    jPanel1.add(sfoglia);
    sfoglia.setBounds(610, 70, 110, 23);

    jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel18.setText(language.getString("Nome_Sito_:"));
    jPanel1.add(jLabel18);
    jLabel18.setBounds(20, 40, 130, 20);

    jPanel1.add(nameSite);
    nameSite.setBounds(160, 40, 430, 20);

    // Tab 0 holds the site name, the home page and the file list.
    GeneralTab.addTab(language.getString("SelezionaFile"), new ImageIcon(getClass().getResource("/lanvoVo/image/open.gif")), jPanel1);


    jPanel2.setLayout(null);

    jPanel2.setFont(new Font("Arial", Font.PLAIN, 11));
    sfondoSeleziona.setFont(new Font("Arial", Font.PLAIN, 11));
    sfondoSeleziona.setBorder(new TitledBorder(null, language.getString("SelezionaTipologiaSito"
), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 11)));
    jPanel2.add(sfondoSeleziona);
    sfondoSeleziona.setBounds(10, 10
, 720, 410);

    jPanel2.add(jLabel3);
    jLabel3.setBounds(20, 60, 270, 0);

    jPanel2.add(jLabel4);
    jLabel4.setBounds(20, 90, 250, 0);

    jPanel2.add(jLabel5);
    jLabel5.setBounds(20, 120, 460, 0);

    jLabel25.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel25.setText(language.getString("OpzioniInserite"));
    jPanel2.add(jLabel25);
    jLabel25.setBounds(40, 80, 100, 20);

    jLabel22.setBorder(new TitledBorder(null, language.getString("liteVs"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 11)));
    jPanel2.add(jLabel22);
    jLabel22.setBounds(140, 100, 550, 80);

    jLabel23.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel23.setBorder(new TitledBorder(language.getString("basicVs"
)));
    jPanel2.add(jLabel23);
    jLabel23.setBounds(140, 190, 550, 60);

    jLabel24.setBorder(new TitledBorder(language.getString("professionalVs"
)));
    jPanel2.add(jLabel24);
    jLabel24.setBounds(140, 270, 550, 90);

    // mailHtml, mailinTxt, slide, news and aree all start disabled, and the constructor enables
    // them according to var_.VersionType.
    mailHtml.setFont(new Font("Arial", Font.PLAIN, 11));
    mailHtml.setText(language.getString("SendMailing-List(Html)"));
    mailHtml.setEnabled(false);
    jPanel2.add(mailHtml);
    mailHtml.setBounds(160, 290, 220, 23);

    mailinTxt.setFont(new Font("Arial", Font.PLAIN, 11));
    mailinTxt.setText(language.getString("SendMailing-List(TXT)"));
    mailinTxt.setEnabled(false);
    jPanel2.add(mailinTxt);
    mailinTxt.setBounds(160, 120, 220, 23);

    slide.setFont(new Font("Arial", Font.PLAIN, 11));
    slide.setText(language.getString("CreazioneSlide"));
    slide.setEnabled(false);
    jPanel2.add(slide);
    slide.setBounds(160, 210, 220, 23);

    news.setFont(new Font("Arial", Font.PLAIN, 11));
    news.setText(language.getString("CreazioneNews"));
    news.setEnabled(false);
    jPanel2.add(news);
    news.setBounds(160, 320, 220, 23);

    jLabel26.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel26.setText(language.getString("Version"
));
    jPanel2.add(jLabel26);
    jLabel26.setBounds(40, 40, 70, 20);

    aree.setFont(new Font("Arial", Font.PLAIN, 11));
    aree.setText(language.getString("AreeProtette"));
    aree.setEnabled(false);
    jPanel2.add(aree);
    aree.setBounds(160, 150, 170, 23);

    // Filled by the constructor with var_.nameVersion only for a registered copy.
    nameVersion.setFont(new Font("Arial", Font.PLAIN, 11));
    jPanel2.add(nameVersion);
    nameVersion.setBounds(100, 40, 150, 20);

    // Tab 1 is feature selection. Selecting it opens an activation dialog, and
    // GeneralTabStateChanged sends the user back here while no feature is ticked.
    GeneralTab.addTab(language.getString("OpzioniPhp"), new ImageIcon(getClass().getResource("/lanvoVo/image/web.gif")), jPanel2);


    jPanel3.setLayout(null);

    sfondoCampiReg.setFont(new Font("Arial", Font.PLAIN, 11));
    sfondoCampiReg.setBorder(new TitledBorder(null, language.getString("InserisciCampiformRegistrazione"
), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 11)));
    jPanel3.add(sfondoCampiReg);
    sfondoCampiReg.setBounds(10, 10, 720, 410);

    jScrollPane2.setViewportBorder(new LineBorder(Color.BLACK));
    jScrollPane2.setFont(new Font("Arial", Font.PLAIN, 11));
    fieldList.setFont(new Font("Arial", Font.PLAIN, 11));
    jScrollPane2.setViewportView(fieldList);

    jPanel3.add(jScrollPane2);
    jScrollPane2.setBounds(470, 100, 230, 180);

    jLabel9.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel9.setText(language.getString("Campi_Richiesti_per_registrazione"
));
    jPanel3.add(jLabel9);
    jLabel9.setBounds(470, 80, 210, 20);

    insertField.setFont(new Font("Arial", Font.PLAIN, 11));
    insertField.setText(language.getString("Inserisci_>>"));
    insertField.setMargin(new Insets(1, 1, 1, 1));
    insertField.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        insertFieldMouseReleased(evt);
      }
    });

    jPanel3.add(insertField);
    insertField.setBounds(300, 120, 120, 20);

    newField.setFont(new Font("Arial", Font.PLAIN, 11));
    jPanel3.add(newField);
    newField.setBounds(120, 120, 170, 19);

    jLabel6.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel6.setText(language.getString("Inserimento_campi_addizionale_per_la_reggistrazione"
));
    jPanel3.add(jLabel6);
    jLabel6.setBounds(30, 60, 300, 20);

    jLabel7.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel7.setText(language.getString("Nome_Campo_:"));
    jPanel3.add(jLabel7);
    jLabel7.setBounds(30, 120, 80, 20);

    jTextPane1.setBorder(new EtchedBorder());
    jTextPane1.setFont(new Font("Arial", Font.PLAIN, 11));
    jTextPane1.setText(language.getString("ATTENZIONEPer_utilizzare_il_servizio_di_Mailing-List"
));
    jTextPane1.setMargin(new Insets(8, 8, 8, 8));
    jPanel3.add(jTextPane1);
    jTextPane1.setBounds(120, 160, 300, 110);

    jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel8.setText(language.getString("Campo_Mail_:"));
    jPanel3.add(jLabel8);
    jLabel8.setBounds(40, 290, 70, 20);

    // Read-only for the user. It is filled by setCampoMailMouseReleased and
    // insertFieldMouseReleased and cleared by delFieldMouseReleased.
    txtCampoMail.setEditable(false);
    txtCampoMail.setFont(new Font("Arial", Font.PLAIN, 11));
    jPanel3.add(txtCampoMail);
    txtCampoMail.setBounds(120, 290, 170, 19);

    setCampoMail.setText(language.getString("Set_Campo_Mail"
));
    setCampoMail.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        setCampoMailMouseReleased(evt);
      }
    });

    jPanel3.add(setCampoMail);
    setCampoMail.setBounds(300, 290, 120, 20);

    delField.setFont(new Font("Arial", Font.PLAIN, 11));
    delField.setText(language.getString("<<_Elimina_Campo"));
    delField.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        delFieldMouseReleased(evt);
      }
    });

    jPanel3.add(delField);
    delField.setBounds(470, 290, 130, 20);

    // Tab 2 is the list of registration fields.
    GeneralTab.addTab(language.getString("RegistrationField"), new ImageIcon(getClass().getResource("/lanvoVo/image/field.gif")), jPanel3);


    jPanel4.setLayout(null);

    sfondoTxtMail.setFont(new Font("Arial", Font.PLAIN, 11));
    // The two frame titles on this tab are literal text, not bundle keys.
    sfondoTxtMail.setBorder(new TitledBorder(null, "Default Text Mail", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 11)));
    jPanel4.add(sfondoTxtMail);
    sfondoTxtMail.setBounds(10, 90, 720, 330);

    sfondoMail.setFont(new Font("Arial", Font.PLAIN, 11));
    sfondoMail.setBorder(new TitledBorder(null, "Default Mail"
, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 11)));
    jPanel4.add(sfondoMail);
    sfondoMail.setBounds(10, 10, 720, 70);

    jLabel12.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel12.setText(language.getString("Inserisci_testo_mail_di_registrazione_:"));
    jPanel4.add(jLabel12);
    jLabel12.setBounds(40, 110, 190, 20);

    jScrollPane3.setFont(new Font("Arial", Font.PLAIN, 11));
    regMail.setFont(new Font("Arial", Font.PLAIN, 11));
    jScrollPane3.setViewportView(regMail);

    jPanel4.add(jScrollPane3);
    jScrollPane3.setBounds(40, 130, 660, 100);

    jLabel13.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel13.setText(language.getString("Inserisci_testo_standard_recupero_password_:"));
    jPanel4.add(jLabel13);
    jLabel13.setBounds(40, 260, 220, 20);

    jScrollPane4.setFont(new Font("Arial", Font.PLAIN, 11));
    recupPass.setFont(new Font("Arial", Font.PLAIN, 11));
    jScrollPane4.setViewportView(recupPass);

    jPanel4.add(jScrollPane4);
    jScrollPane4.setBounds(40, 280, 660, 110);

    jLabel11.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel11.setText(language.getString("Inserisci_indirizzo_mail_di_default_del_sito_:"
));
    jPanel4.add(jLabel11);
    jLabel11.setBounds(30, 40, 220, 20);

    defaultMail.setFont(new Font("Arial", Font.PLAIN, 11));
    defaultMail.setPreferredSize(new Dimension(50, 20));
    defaultMail.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        defaultMailActionPerformed(evt);
      }
    });

    jPanel4.add(defaultMail);
    defaultMail.setBounds(260, 40, 440, 20);

    // Tab 3 holds the default sender address and the two default mail texts. Its caption is
    // literal rather than taken from the bundle.
    GeneralTab.addTab("Opzioni Mail", new ImageIcon(getClass().getResource("/lanvoVo/image/mail.gif")), jPanel4);


    jPanel6.setLayout(null);

    jPanel6.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel36.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel36.setBorder(new TitledBorder(null, language.getString("ConfigureNewsAddress"
), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 11)));
    jPanel6.add(jLabel36);
    jLabel36.setBounds(10, 280, 720, 140);

    jLabel20.setBorder(new TitledBorder(language.getString("CambiadirectoryInstallazione")
));
    jPanel6.add(jLabel20);
    jLabel20.setBounds(10, 180, 720, 90);

    jLabel15.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel15.setBorder(new TitledBorder(null, language.getString("PasswordAmministratore"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 11)));
    jPanel6.add(jLabel15);
    jLabel15.setBounds(10, 10, 720, 160);

    jLabel16.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel16.setText(language.getString("Inserisci_Username_Amministratore_:"
));
    jPanel6.add(jLabel16);
    jLabel16.setBounds(40, 50, 180, 20);

    jLabel17.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel17.setText(language.getString("Inserisci_Password_Amministratore_:"
));
    jPanel6.add(jLabel17);
    jLabel17.setBounds(40, 90, 180, 20);

    adminUser.setFont(new Font("Arial", Font.PLAIN, 11));
    // Default administrator name, which stays in place until the user edits it.
    adminUser.setText("user");
    jPanel6.add(adminUser);
    adminUser.setBounds(230, 50, 160, 19);

    adminPass.setFont(new Font("Arial", Font.PLAIN, 11));
    // a random default, so that an admin password left unchanged cannot be guessed
    adminPass.setText(tools.randomNumber());
    jPanel6.add(adminPass);
    adminPass.setBounds(230, 90, 160, 19);

    defaultPathAdmin.setFont(new Font("Arial", Font.PLAIN, 11));
    jPanel6.add(defaultPathAdmin);
    defaultPathAdmin.setBounds(230, 220, 150, 19);

    jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel19.setText(language.getString("Inserisci_Path_Admin_:"
));
    jPanel6.add(jLabel19);
    jLabel19.setBounds(60, 220, 160, 20);

    jLabel35.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel35.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel35.setText(language.getString("insertWebAdress"));
    jPanel6.add(jLabel35);
    jLabel35.setBounds(30, 310, 660, 20);

    addressSite.setFont(new Font("Arial", Font.PLAIN, 11));
    jPanel6.add(addressSite);
    addressSite.setBounds(230, 350, 250, 19);

    // Tab 4 holds the admin credentials, the admin path and the news address.
    GeneralTab.addTab("Scelta Password  ", new ImageIcon(getClass().getResource("/lanvoVo/image/security.gif")), jPanel6);


    jPanel5.setLayout(null);

    pubblica.setFont(new Font("Arial", Font.PLAIN, 11));
    pubblica.setText(language.getString("pubblica"));
    pubblica.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        pubblicaMouseReleased(evt);
      }
    });

    jPanel5.add(pubblica);
    pubblica.setBounds(200, 390, 300, 23);

    jTextArea1.setFont(new Font("Arial", Font.PLAIN, 12));
    jTextArea1.setLineWrap(true);
    jTextArea1.setText(language.getString("Una_volta_pubblicato_il_progetto"));
    jScrollPane5.setViewportView(jTextArea1);

    jPanel5.add(jScrollPane5);
    jScrollPane5.setBounds(20, 40, 700, 330);

    jLabel14.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel14.setText(language.getString("Istruzioni_per_la_custumizzazione_/_pubblicazione_on-line"));
    jPanel5.add(jLabel14);
    jLabel14.setBounds(20, 20, 290, 14);

    // Tab 5 holds the publishing instructions and the button that runs pubblicaMouseReleased.
    GeneralTab.addTab(language.getString("Pubblica"), new ImageIcon(getClass().getResource("/lanvoVo/image/pubblica2.gif")), jPanel5);


    // The tab pane fills the centre of the frame's content pane.
    getContentPane().add(GeneralTab, BorderLayout.CENTER);

    jMenuBar1.setFont(new Font("Arial", Font.PLAIN, 11));
    file.setText(language.getString("File"));
    file.setFont(new Font("Arial", Font.PLAIN, 11));
    file.setMinimumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
    newProj.setFont(new Font("Arial", Font.PLAIN, 11));
    newProj.setText(language.getString("New_Project"));
    // Menu items are also wired to mouseReleased, so choosing one from the keyboard does not run
    // its handler.
    newProj.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        newProjMouseReleased(evt);
      }
    });

    file.add(newProj);

    loadProj.setFont(new Font("Arial", Font.PLAIN, 11));
    loadProj.setText(language.getString("Load_Project"));
    loadProj.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        loadProjMouseReleased(evt);
      }
    });

    file.add(loadProj);

    saveProj.setFont(new Font("Arial", Font.PLAIN, 11));
    saveProj.setText(language.getString("Save_Project"));
    saveProj.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        saveProjMouseReleased(evt);
      }
    });

    file.add(saveProj);

    file.add(jSeparator1);

    openfile.setFont(new Font("Arial", Font.PLAIN, 11));
    openfile.setText(language.getString("Select_File"));
    openfile.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        openfileMouseReleased(evt);
      }
    });

    file.add(openfile);

    jMenuBar1.add(file);

    Help.setText(language.getString("Help"));

    guidautente.setText(language.getString("Help"));

    guidautente.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        guidautenteMouseReleased(evt);
      }
    });

    Help.add(guidautente);

    Help.add(jSeparator2);

    forum.setText("Forum");
    forum.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        forumMouseReleased(evt);
      }
    });

    Help.add(forum);

    jMenuBar1.add(Help);

    // The constructor hides this menu for a registered copy and shows it again when VersionType is
    // below 999.
    menuActive.setText(language.getString("RegisterSoftware"
));
    attivaDemo.setFont(new Font("Arial", Font.PLAIN, 11));
    attivaDemo.setText(language.getString("AttivaDemo"));
    attivaDemo.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        attivaDemoMouseReleased(evt);
      }
    });

    menuActive.add(attivaDemo);

    register.setFont(new Font("Arial", Font.PLAIN, 11));
    register.setText(language.getString("InserisciIlSeriale"));
    register.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        registerMouseReleased(evt);
      }
    });

    menuActive.add(register);

    jMenuBar1.add(menuActive);

    // The language menu and its items use literal English text, not bundle keys.
    selectLang.setText("Language");
    ita.setText("Italian");
    ita.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        itaMouseReleased(evt);
      }
    });

    selectLang.add(ita);

    eng.setText("English");
    eng.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        engMouseReleased(evt);
      }
    });

    selectLang.add(eng);

    jMenuBar1.add(selectLang);

    setJMenuBar(jMenuBar1);

    pack();
  }

  
 private void buyMousePressed(MouseEvent evt) {
        BrowserControl.displayURL("http://www.softhouse.example/prodotti/lanvovo/buy.php");
}

 private void forumMouseReleased(MouseEvent evt) {
        BrowserControl.displayURL("http://www.softhouse.example/forum/index.php");
}

 private void guidautenteMouseReleased(MouseEvent evt) {
        BrowserControl.displayURL("help/help.htm");
}

 /**
  * Only stores the code. The bundle is read once, in the constructor, so the new language applies
  * at the next start, and this confirmation still uses the current bundle.
  */
 private void engMouseReleased(MouseEvent evt) {
	      tools.write("ENG",var_.softwareStartPath+"language.dat");
              JOptionPane.showMessageDialog(null,language.getString("LinguaSlezzionata"));
            	
}

 
 /**
  * Works like engMouseReleased but writes ITA, overwriting the same language.dat.
  */
 private void itaMouseReleased(MouseEvent evt) {
	      tools.write("ITA",var_.softwareStartPath+"language.dat");
              JOptionPane.showMessageDialog(null,language.getString("LinguaSlezzionata"));
}

 /**
  * Switches from the demo dialog to the full registration dialog, centred for its 380x430 size. On
  * a 1280x1024 screen, for example, it sits at ((1280-380)/2, (1024-430)/2) = (450, 297).
  */
 private void activeDemoButtMouseReleased(MouseEvent evt) {
              activeDemo.hide();
	      fullRegister.setSize(380,430);
	      Dimension schermo2=Toolkit.getDefaultToolkit().getScreenSize();
    	      fullRegister.setLocation((schermo2.width-380)/2,(schermo2.height-430)/2);
    	      fullRegister.show();
    	      fullRegister.toFront();
}
 
 
 /**
  * Opens the registration dialog from the menu. Unlike activeDemoButtMouseReleased, it does not
  * call toFront.
  */
 private void registerMouseReleased(MouseEvent evt) {
             fullRegister.setSize(380,430);
             Dimension schermo2=Toolkit.getDefaultToolkit().getScreenSize();
             fullRegister.setLocation((schermo2.width-380)/2,(schermo2.height-430)/2);
             fullRegister.show();
 }

 /**
  * Both mail fields must match and be non-empty before anything is sent. tools.sendPostSoket
  * returns a Vector: element 0 is passed to cript.cript and selects the closing message, and
  * element 1 is a text shown as it is. An empty Vector counts as a failed activation.
  */
 private void activeFullButtMouseReleased(MouseEvent evt) {
             if(mailFull.getText().equals(mailFull1.getText()) && !mailFull.getText().equals("")){
              	 fullRegister.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                 // If the connection check fails, it shows its message and the dialog stays open;
                 // the cursor is still reset below.
                 if(tools.controllConnection()){
                        Vector active=tools.sendPostSoket(nome.getText(),cognome.getText(),mailFull.getText(),serial.getText());
                        if(active.size()>0)	
                        {
                                 cript.cript((String)active.get(0));
                                 JOptionPane.showMessageDialog(null,(String)active.get(1));
                                 // For example, a reply whose first element is "0" reports the
                                 // demo version, and any other first element reports the full
                                 // version.
                                 if(!((String)active.get(0)).equals("0"))
                                             JOptionPane.showMessageDialog(null,language.getString("varsioneFullAttiva"));
                                 else JOptionPane.showMessageDialog(null,language.getString("versioneDemoAttiva"));
                        }
                        else
                        {
                                  JOptionPane.showMessageDialog(null,language.getString("ErroreAttivazione"));
                        }
 	                // The dialog closes after any reply, successful or not, but stays open when
 	                // the two mails differ.
 	                fullRegister.hide();
                 }
              }
              else{
              	  JOptionPane.showMessageDialog(null,language.getString("confermaMail"));
              }
	      // This runs in every branch, including the mismatch case where the wait cursor was never
	      // set.
	      fullRegister.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

}

 /**
  * Demo activation needs only a mail address, typed twice. tools.sendPostSoketMail replies like
  * the full request, but only element 0 is used (passed to cript.cript), and success always
  * reports the demo version.
  */
 private void attivaDemoButtonMouseReleased(MouseEvent evt) {
           if(mail.getText().equals(mail1.getText()) && !mail.getText().equals("")){
	        activeDemo.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if(tools.controllConnection()){
                         Vector active=tools.sendPostSoketMail(mail.getText());
                         if(active.size()>0)	
                         {
                                  cript.cript((String)active.get(0));
                                  JOptionPane.showMessageDialog(null,language.getString("versioneDemoAttiva"));
                         }
                         else
                         {
                                  JOptionPane.showMessageDialog(null,language.getString("ErroreAttivazione"));
                         }
 	                activeDemo.hide();
                 }
              }
              else{
              	  JOptionPane.showMessageDialog(null,language.getString("confermaMail"));
              }
	      activeDemo.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}
 
 
 /**
  * Opens the demo dialog from the menu, at the same 380x430 centred position used on tab 1.
  */
 private void attivaDemoMouseReleased(MouseEvent evt) {
            activeDemo.setSize(380,430);
	    Dimension schermo=Toolkit.getDefaultToolkit().getScreenSize();
    	    activeDemo.setLocation((schermo.width-380)/2,(schermo.height-430)/2);
    	    activeDemo.show();
 }
 
 /**
  * Tab indices are 0 files, 1 features, 2 registration fields, 3 mail, 4 password and 5 publish.
  * Tabs 2 and above need at least one feature ticked, otherwise the user is sent back to tab 1.
  * Tabs 2 and 3 then jump forward when the ticked features do not use them, and each jump
  * re-enters this method with the new index.
  */
 private void GeneralTabStateChanged(ChangeEvent evt) {
                  int sel=GeneralTab.getSelectedIndex();
                  // Every visit to tab 1 opens a dialog: the demo activation one when the copy is
                  // not registered, otherwise the full registration one.
                  if(sel==1){
                     if(!tools.verificaRegSoftware()){
                               activeDemo.setSize(380,430);
            	               Dimension schermo=Toolkit.getDefaultToolkit().getScreenSize();
                        	activeDemo.setLocation((schermo.width-380)/2,(schermo.height-430)/2);
                	        activeDemo.toFront();
  	       	                activeDemo.show();
                        }
                        else
                        {
	                          fullRegister.setSize(380,430);
      	                	  Dimension schermo=Toolkit.getDefaultToolkit().getScreenSize();
                              	  fullRegister.setLocation((schermo.width-380)/2,(schermo.height-430)/2);
                                  fullRegister.show();
                        }
                   }
                   // Moving back to tab 1 here fires this listener again with sel equal to 1,
                   // which also opens the activation dialog.
                   if(sel>1 && !aree.isSelected() && !mailHtml.isSelected() && !mailinTxt.isSelected() && !slide.isSelected() && !news.isSelected() ){
                        JOptionPane.showMessageDialog(null,"Error !!Please select option","Error",JOptionPane.ERROR_MESSAGE);
                        GeneralTab.setSelectedIndex(1);
                   }
                   else{
                          if(sel==2){
                             // Without protected areas, the registration and password-recovery
                             // mail editors on tab 3 are disabled and made transparent.
                             if(!aree.isSelected()){
                             	regMail.setEnabled(false);
                             	regMail.setOpaque(false);
                             	recupPass.setOpaque(false);
                             	recupPass.setEnabled(false);
                             }
                             else{
                               // The defaults are rebuilt only while the list holds no custom
                               // fields. For example, [User, Password, mail] with minField 2 has
                               // size 3 <= 3 and is rebuilt, so unticking both mailing options
                               // drops mail. After the user adds City the size is 4 and the list
                               // is left as it is.
                               if(field.size()<=minField+1){
                               	 field.removeAllElements();
                               	 field.add(language.getString("User"));
                               	 field.add(language.getString("Password"));
                               	 fieldList.setListData(field);
                               	 minField=1;
                               	 if(mailHtml.isSelected() || mailinTxt.isSelected() ){
                               	   field.add(language.getString("mail"));
                               	   // Raising minField to 2 keeps the mail field out of reach of
                               	   // delFieldMouseReleased.
                               	   minField=2;
                               	   fieldList.setListData(field);	
                               	 }
                               }
                               regMail.setEnabled(true);
                             	recupPass.setEnabled(true);
                             	regMail.setOpaque(true);
                             	recupPass.setOpaque(true);
                             	
                             }
                             // Mailing without protected areas needs only a mail field, so the
                             // list becomes [mail] with minField 0. Again this happens only while
                             // no custom field has been added.
                             if((mailHtml.isSelected() || mailinTxt.isSelected() ) && !aree.isSelected()){
                               if(field.size()<=minField+1){
                               	 field.removeAllElements();
                               	 field.add(language.getString("mail"));
                               	 minField=0;
                               	 fieldList.setListData(field);								         
                               }
                             }
                             
                             // With only slide or news ticked, tab 2 has nothing to configure and
                             // jumps to tab 3, which in turn jumps to tab 4, so the user ends on
                             // tab 4.
                             if(!mailHtml.isSelected() && !mailinTxt.isSelected() && !aree.isSelected()) GeneralTab.setSelectedIndex(3);
                          }
                          // defaultMail is enabled for either mailing option. With protected areas
                          // alone it is greyed out, and with neither, tab 3 is skipped.
                          if(sel==3){
                             if(mailHtml.isSelected() || mailinTxt.isSelected() ){
                             	defaultMail.setEnabled(true);
                             	defaultMail.setOpaque(true);
                             }
                             else{
                                if(aree.isSelected()){
                                  defaultMail.setEnabled(false);
                             	  defaultMail.setOpaque(false);
                                }
                                else{
                                     GeneralTab.setSelectedIndex(4);
                                }
                             }
                          }
                          // The news address on tab 4 can be edited only when news is ticked.
                          if(sel==4){
                              if(news.isSelected())
                              {
                               addressSite.setEnabled(true);
                              }
                              else
                              {
                               addressSite.setEnabled(false);
                              }
                          }
                	  
                   }
                
}
 
 /**
  * tools.openFile returns a Vector whose element 1 is the chosen File array. Each file is inserted
  * at its own index counting from 0, so a new batch goes to the top in the order picked: list [c]
  * plus picked [a, b] gives [a, b, c]. Files already in the list are not filtered out.
  */
 private void insertFileToListMouseReleased(MouseEvent evt) {
                Vector OpenFileList=tools.openFile();
                File[] listOfFile = (File[])OpenFileList.get(1);
                for(int i=0; i<listOfFile.length;i++){
                  selectFile.add(i,listOfFile[i]);
                }
                // setListData is called again after each change to give the list a fresh model
                // over the Vector's current contents.
                fileList.setListData(selectFile);
 }
 
 
 /**
  * Stores the selected list index as the mail field in var_.campoMail whatever that index is. The
  * read-only text box is updated only for indices above 1, that is, past User and Password.
  */
 private void setCampoMailMouseReleased(MouseEvent evt) {
          		var_.campoMail=fieldList.getSelectedIndex();
          		if (var_.campoMail>1)
          		{
         		   txtCampoMail.setText((String)fieldList.getModel().getElementAt(var_.campoMail));
         		}
 }
 
 /**
  * Project state lives in var_, and these three menu items only delegate to its reset, load and
  * save.
  */
 private void newProjMouseReleased(MouseEvent evt) {
          		var_.reset();
 }
 
 
 private void loadProjMouseReleased(MouseEvent evt) {
          		var_.load();
 }
 
 
 private void saveProjMouseReleased(MouseEvent evt) {
          		var_.save();
 }
 
 
 /**
  * Deletes the selected field only when its index is above minField, so the default fields at the
  * top cannot be removed. With no selection, getSelectedIndex returns -1 and the error message is
  * shown instead.
  */
 private void delFieldMouseReleased(MouseEvent evt) {
            		
           		  int selectedIx1 = fieldList.getSelectedIndex();
           		   
           		if(selectedIx1>minField) {
           		   field.remove(selectedIx1);
           		   // the mail field keeps its entry: it moves up when an earlier field goes, and
           		   // is cleared when its own field goes
           		   if(selectedIx1<var_.campoMail) var_.campoMail--;
           		   else if(selectedIx1==var_.campoMail) { var_.campoMail=0; txtCampoMail.setText(""); }
           		}
          		else JOptionPane.showMessageDialog(null,language.getString("errorField"),"Info",JOptionPane.ERROR_MESSAGE); 
           		   // The list is refreshed whether or not a field was removed.
           		   fieldList.setListData(field);
 }
 
 /**
  * Publishing needs a home page and a registered copy. It processes the first limit entries of
  * selectFile: all of them for VersionType 1000 and above, at most 4 for VersionType 0, and none
  * for any other value. The home page itself is processed in every case that reaches the loop.
  */
 private void pubblicaMouseReleased(MouseEvent evt) {
            // Within this class, var_.homePage is set only by sfogliaMouseReleased, not by typing
            // into the homePage field.
            if(!var_.homePage.equals("")){
              if(tools.verificaRegSoftware()){
                int limit=0;
                if(var_.VersionType>=1000) limit=selectFile.size();
                // la versione demo elabora al massimo 4 file
                if(var_.VersionType==0) {
                   // For example, 6 files give limit 4 and 3 files give limit 3.
                   if(selectFile.size()>=4) limit=4;
                   if(selectFile.size()<4) limit=selectFile.size();
                }
                for(int i=0;i<limit;i++){
                   // Each entry is handled in three steps: tools.readFile, then creating a folder
                   // named by the oldHtml bundle string next to the file, then
                   // function.InsertPHPredirect.
                   tools.readFile(selectFile.get(i).toString());
                   File tmpFile=new File(selectFile.get(i).toString());
                   // For example, for a file in /site the folder is /site, then var_.slash, then
                   // the oldHtml text.
                   File tmpdir=new File(tmpFile.getParent()+var_.slash+language.getString("oldHtml"));
                   tools.mkdir(tmpdir.getAbsolutePath());
                   function.InsertPHPredirect(selectFile.get(i).toString());
                }
                  // Runs once, after the loop, on the home page path chosen through Browse.
                  function.insertPHPfile(var_.homePage);
                  JOptionPane.showMessageDialog(null,language.getString("pubblicaUltimato"),"Error",JOptionPane.INFORMATION_MESSAGE);
              }
              else JOptionPane.showMessageDialog(null,language.getString("errorActive"),"Error",JOptionPane.ERROR_MESSAGE);
            }
            else JOptionPane.showMessageDialog(null,language.getString("noInseritoHomeDir"),"Error",JOptionPane.ERROR_MESSAGE);
}
 
 private void defaultMailActionPerformed(ActionEvent evt) {

}
 
 /**
  * Appends a non-empty name to field and rebuilds numberField, so numberField.size()-1 is the new
  * entry's index. A name that, once lowercased, equals the bundle's mail, e-mail or email string
  * becomes the mail field. For example, adding it to [User, Password] gives index 2 and fills
  * txtCampoMail. The input box is cleared only after a successful add, and an empty input does
  * nothing.
  */
 private void insertFieldMouseReleased(MouseEvent evt) {
          if(newField.getText().length()>0){
          	 field.add(newField.getText());
           	 fieldList.setListData(field);
           	 numberField.removeAllElements();
           	 for(int i=1;i<field.size()+1;i++)
           	   numberField.add(Integer.toString(i));
           	  String mail=newField.getText().toLowerCase();
           	  // Only the typed name is lowercased, so "EMAIL" and "email" are treated alike.
           	  if(mail.equals(language.getString("mail")) || mail.equals(language.getString("e-mail")) || mail.equals(language.getString("email")))
           	  {
           	    var_.campoMail=numberField.size()-1;
           	    txtCampoMail.setText((String)fieldList.getModel().getElementAt(var_.campoMail));
           	  }
           	  newField.setText("");
           	}
}
 
 
 /**
  * Takes the first file picked in the tools.openFile dialog as the home page. var_.homePage keeps
  * its absolute path, while the text field shows File.getPath.
  */
 private void sfogliaMouseReleased(MouseEvent evt) {
           		      
           		      Vector OpenHome=tools.openFile();
                              File[] homeFiles = (File[])OpenHome.get(1);
                              var_.homePage=homeFiles[0].getAbsolutePath();
                              homePage.setText(homeFiles[0].getPath());
 }
 
 
 /**
  * getSelectedIndices returns indices in ascending order, so removing from the last selected index
  * down keeps the earlier indices valid: a selection of [1, 3] removes 3 and then 1. Going upward
  * would shift the list and make the second removal hit the wrong entry.
  */
 private void deleteFileToListMouseReleased(MouseEvent evt) {
                int[] selectedIx = fileList.getSelectedIndices();
              		for (int i=selectedIx.length-1; i>=0; i--) {
             		   selectFile.remove(selectedIx[i]);
            		}
            		fileList.setListData(selectFile);            		
 }
 
 
 /**
  * Menu twin of insertFileToListMouseReleased, with the same insert-at-top order.
  */
 private void openfileMouseReleased(MouseEvent evt) {
          		Vector OpenFileList=tools.openFile();
          		File[] listOfFile = (File[])OpenFileList.get(1);
          		for(int i=0; i<listOfFile.length;i++){
            		  selectFile.add(i,listOfFile[i]);
                        }
                        fileList.setListData(selectFile);
}
 
 
 /**
  * Ends the process with status 0; nothing is saved first.
  */
 private void exitForm(WindowEvent evt) {
                System.exit(0);
 }
 
 
  /**
   * The system look and feel is tried first; if that fails, the exception is ignored and Swing's
   * default look stays. var_.var() runs before the frame is built, whose constructor reads
   * var_.softwareStartPath and var_.VersionType.
   */
  public static void main(String args[]) {
                try {
                    UIManager.setLookAndFeel(
                        UIManager.getSystemLookAndFeelClassName());
                  
                } catch (Exception ex) {
                }
                var_.var();
                new main().show();
  }
  /**
   * Static widget fields belong to the class rather than to a frame, so they hold the widgets of
   * the most recently built frame. main builds exactly one.
   */
  public static   JTabbedPane GeneralTab;
  private JMenu Help;
  private JDialog activeDemo;
  private JButton activeDemoButt;
  private JButton activeFullButt;
  public static JTextField addressSite;
  public static JTextField adminPass;
  public static  JTextField adminUser;
  /**
   * The protected-areas option decides whether registration fields and the two mail texts are in
   * use.
   */
  public static  JCheckBox aree;
  private JMenuItem attivaDemo;
  private JButton attivaDemoButton;
  private JButton buy;
  private JTextField cognome;
  public static JTextField defaultMail;
  public static JTextField defaultPathAdmin;
  private JButton delField;
  private JButton deleteFileToList;
  private JMenuItem eng;
  /**
   * Shows the field Vector and supplies the selected index for setting and deleting fields.
   */
  public static JList fieldList;
  private JMenu file;
  /**
   * Shows selectFile, and its selected indices drive deleteFileToListMouseReleased.
   */
  public static  JList fileList;
  private JMenuItem forum;
  private JDialog fullRegister;
  private JMenuItem guidautente;
  public static  JTextField homePage;
  private JButton insertField;
  private JButton insertFileToList;
  private JMenuItem ita;
  private JLabel jLabel1;
  private JLabel jLabel10;
  private JLabel jLabel11;
  private JLabel jLabel12;
  private JLabel jLabel13;
  private JLabel jLabel14;
  private JLabel jLabel15;
  private JLabel jLabel16;
  private JLabel jLabel17;
  private JLabel jLabel18;
  private JLabel jLabel19;
  private JLabel jLabel2;
  private JLabel jLabel20;
  private JLabel jLabel21;
  private JLabel jLabel22;
  private JLabel jLabel23;
  private JLabel jLabel24;
  private JLabel jLabel25;
  private JLabel jLabel26;
  private JLabel jLabel27;
  private JLabel jLabel28;
  private JLabel jLabel29;
  private JLabel jLabel3;
  private JLabel jLabel30;
  private JLabel jLabel31;
  private JLabel jLabel32;
  private JLabel jLabel33;
  private JLabel jLabel34;
  private JLabel jLabel35;
  private JLabel jLabel36;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JLabel jLabel7;
  private JLabel jLabel8;
  private JLabel jLabel9;
  private JMenuBar jMenuBar1;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  public static  JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;
  private JScrollPane jScrollPane3;
  public static  JScrollPane jScrollPane4;
  private JScrollPane jScrollPane5;
  private JSeparator jSeparator1;
  private JSeparator jSeparator2;
  private JTextArea jTextArea1;
  private JTextPane jTextPane1;
  private JTextPane jTextPane2;
  private JTextPane jTextPane3;
  private JMenuItem loadProj;
  private JTextField mail;
  private JTextField mail1;
  private JTextField mailFull;
  private JTextField mailFull1;
  public static  JCheckBox mailHtml;
  public static  JCheckBox mailinTxt;
  private JMenu menuActive;
  public static  JTextField nameSite;
  private JLabel nameVersion;
  public static  JTextField newField;
  private JMenuItem newProj;
  public static  JCheckBox news;
  private JTextField nome;
  private JMenuItem openfile;
  private JButton pubblica;
  public static  JEditorPane recupPass;
  public static  JEditorPane regMail;
  private JMenuItem register;
  private JMenuItem saveProj;
  private JMenu selectLang;
  private JTextField serial;
  private JButton setCampoMail;
  private JButton sfoglia;
  private JLabel sfondoCampiReg;
  private JLabel sfondoFile;
  private JLabel sfondoMail;
  private JLabel sfondoSeleziona;
  private JLabel sfondoTxtMail;
  public static  JCheckBox slide;
  public static JTextField txtCampoMail;
}
