/*
 * Fills a list view from the adapter's bonded devices and returns the tapped one's address to the
 * caller, then finishes. It builds two lists in step, the BluetoothDevice objects and their
 * display labels, so a row's position in the view also picks its device.
 */
package com.quarivio.menengai;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth devices; the one tapped is returned with RESULT_OK and its MAC
 * address under the extra "bt_address".
 */
public class DeviceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        setTitle("Select Printer");
        final List<BluetoothDevice> devices = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // getDefaultAdapter returns null on hardware without Bluetooth; both lists then stay empty
        // and the view shows no rows.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                devices.add(device);
                names.add(device.getName() + "\n" + device.getAddress());
            }
        }
        ListView deviceList = (ListView) findViewById(R.id.device_list);
        deviceList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row's index in names, and it matches the device at the same
                // index because the loop added to both lists together.
                setResult(RESULT_OK, new Intent().putExtra("bt_address", devices.get(position).getAddress()));
                finish();
            }
        });
    }
}
