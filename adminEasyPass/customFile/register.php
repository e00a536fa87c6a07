<?php
// LanvoVo admin kit: adds the visitor who filled in register.htm to listpassword.csv, in the
// program's format, and sends him to the login.
include(dirname(__FILE__)."/../phpFile/function.php");
$data = isset($_POST['data']) ? $_POST['data'] : array();
if (count($data) < 2 || $data[0] === "" || $data[1] === "") {
	echo "<html><body><p>User and password are required.</p><p><a href=\"register.htm\">Back</a></p></body></html>";
	exit;
}
$sep = readListPassword($listPassword)['sep'];
$values = array();
foreach ($data as $value)
	$values[] = str_replace(array($sep, "\r", "\n"), " ", $value);
$values[1] = eapHashPassword($data[1], bin2hex(random_bytes(16)));
file_put_contents($listPassword, implode($sep, $values).$sep."eol\n", FILE_APPEND | LOCK_EX);
header("Location: formpassword.php");
