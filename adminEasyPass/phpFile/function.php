<?php
// LanvoVo admin kit: the settings and the functions its pages share.
// The program writes the name of the kit's data folder and of the admin folder here.
$nameDbDir = "_NAMEDBDIR_";
$pathAdmin = "_PATHADMIN_";
$listPassword = dirname(__FILE__)."/listpassword.csv";

// The separator the program wrote: the section sign in UTF-8, or its single Latin-1 byte.
function eapSeparator($line) {
	return strpos($line, "\xC2\xA7") !== false ? "\xC2\xA7" : "\xA7";
}

// Reads listpassword.csv: the first line holds the field names, then one record a line,
// its values separated by the section sign and ending in "eol".
function readListPassword($file) {
	$lines = file($file, FILE_IGNORE_NEW_LINES | FILE_SKIP_EMPTY_LINES);
	$sep = eapSeparator($lines[0]);
	$records = array();
	foreach (array_slice($lines, 1) as $line) {
		$values = explode($sep, $line);
		array_pop($values);
		$records[] = $values;
	}
	return array('fields' => explode($sep, $lines[0]), 'sep' => $sep, 'records' => $records);
}

// A password is kept as "salt$hash": PBKDF2-SHA256 over 100000 rounds, both in hexadecimal,
// as the program writes it for the administrator.
function eapHashPassword($password, $salt) {
	return $salt."$".hash_pbkdf2("sha256", $password, hex2bin($salt), 100000);
}

function eapCheckPassword($password, $stored) {
	$parts = explode("$", $stored);
	return count($parts) == 2 && hash_equals($stored, eapHashPassword($password, $parts[0]));
}
