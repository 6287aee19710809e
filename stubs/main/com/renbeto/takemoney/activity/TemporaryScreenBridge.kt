// TEMPORARY bridge, not part of the app: empty stand-ins for the screens the home opens that are
// still out of the build (other issues bring them in). Delete each class here when its real file
// leaves build/excluded.txt; delete the file when it is empty.
package com.renbeto.takemoney.activity

import androidx.appcompat.app.AppCompatActivity

class OrderRecordsActivity : AppCompatActivity()
