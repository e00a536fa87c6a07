<?php
// LanvoVo admin kit: every protected page includes this file while the visitor has no valid
// session; the page itself then sends the visitor to customFile/formpassword.php.
// It prints nothing, so that the page can still send that redirect.
