// Stand-in for com.study.fileselectlibrary.AllFileActivity: lists the folders and files of external
// storage; a folder opens, a file is picked or unpicked, and 确定 returns the picked FileItem list
// under "file" with result code 200. Views are built in code (the stand-in has no resources).
package com.study.fileselectlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.study.fileselectlibrary.bean.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AllFileActivity extends Activity {

    private final File root = Environment.getExternalStorageDirectory();
    private final List<File> entries = new ArrayList<>();
    private final Map<String, FileItem> picked = new LinkedHashMap<>();
    private File current;
    private TextView tvPath;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        tvPath = new TextView(this);
        tvPath.setPadding(24, 0, 24, 0);
        bar.addView(tvPath, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button btnOk = new Button(this);
        btnOk.setText("确定");
        btnOk.setOnClickListener(v -> confirm());
        bar.addView(btnOk);
        layout.addView(bar);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onEntryClick(entries.get(position)));
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        open(root);
    }

    private void open(File dir) {
        current = dir;
        tvPath.setText(dir.getAbsolutePath());
        entries.clear();
        if (!dir.equals(root)) {
            entries.add(dir.getParentFile());
        }
        File[] files = dir.listFiles();
        if (files != null) {
            // Folders first, then by name.
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                    : a.getName().compareToIgnoreCase(b.getName()));
            entries.addAll(Arrays.asList(files));
        }
        refresh();
    }

    private void refresh() {
        adapter.clear();
        for (int i = 0; i < entries.size(); i++) {
            File file = entries.get(i);
            if (i == 0 && !current.equals(root)) {
                adapter.add("..");
            } else if (file.isDirectory()) {
                adapter.add(file.getName() + "/");
            } else {
                adapter.add((picked.containsKey(file.getAbsolutePath()) ? "✓ " : "") + file.getName());
            }
        }
    }

    private void onEntryClick(File file) {
        if (file.isDirectory()) {
            open(file);
            return;
        }
        String path = file.getAbsolutePath();
        if (picked.remove(path) == null) {
            picked.put(path, new FileItem(file.getName(), path));
        }
        refresh();
    }

    private void confirm() {
        if (picked.isEmpty()) {
            Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("file", new ArrayList<>(picked.values()));
        setResult(200, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (current != null && !current.equals(root)) {
            open(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
