<?php
// LanvoVo admin kit: the login of the protected pages. A user and password that match a record of
// listpassword.csv open the session and send the visitor back to the page he asked for.
session_start();
include(dirname(__FILE__)."/../phpFile/function.php");
$error = "";
if (isset($_POST['user'])) {
	$list = readListPassword($listPassword);
	foreach ($list['records'] as $record) {
		if (count($record) >= 2 && $record[0] === $_POST['user'] && eapCheckPassword($_POST['password'], $record[1])) {
			$_SESSION['testPassword'] = true;
			header("Location: ".(isset($_SESSION['page']) ? $_SESSION['page'] : "/"));
			exit;
		}
	}
	$error = "Wrong user or password.";
}
?>
<html>
<head><title>Login</title></head>
<body>
<form method="post" action="formpassword.php">
<p style="color:red"><?php echo $error; ?></p>
<table>
<tr><td>User :</td><td><input name="user" type="text"></td></tr>
<tr><td>Password :</td><td><input name="password" type="password"></td></tr>
</table>
<input type="submit" value="Login">
</form>
<p><a href="register.htm">Register</a></p>
</body>
</html>
