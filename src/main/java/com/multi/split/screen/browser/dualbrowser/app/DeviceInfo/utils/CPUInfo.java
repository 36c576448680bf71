package com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils;

import android.content.Context;

import com.multi.split.screen.browser.dualbrowser.app.R;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/** Class that gets, calculates and formats CPU data */
public class CPUInfo
{

    private final Context context;

    public CPUInfo(Context context) {
        this.context = context;
    }

    /**
     * Get number of cores
     * @return number of cores
     */
    public int getNumberOfCores() {
        // This counts processors available to the VM right now, which can differ from the cpuN
        // directories read below.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Method that gathers information about CPU frequencies
     * @return string formatted like that: '(min) - (max)'
     */
    public String readCpuFreq()
    {
        File[] cpus = getCPUs();
        int minFreq = 0;
        String reading;
        String digits;
        int freq;
        // The first CPU whose read gives a number seeds the minimum. Offline CPUs have no cpufreq
        // files and a failed read gives the error text: both are skipped.
        for (int i = 0; i < cpus.length; i++) {
            reading = readConsole(
                    cpus[i].getAbsolutePath()+ "/cpufreq/cpuinfo_min_freq");
            if (!reading.trim().matches("[0-9]+")) {
                continue;
            }
            if (minFreq == 0) {
                // Drops the last character, which is the trailing newline from cat. For example,
                // "300000\n" becomes 300000 kHz.
                digits = reading.substring(0, reading.length() - 1);
                minFreq = Integer.parseInt(digits);
            } else {
                if (reading.length() > 1) {
                    digits = reading.substring(0, reading.length() - 1);
                    freq = Integer.parseInt(digits);
                    if (freq < minFreq) {
                        minFreq = freq;
                    }
                }
            }
        }
        // The same pass for the highest cpuinfo_max_freq across all CPUs.
        int maxFreq = 0;
        for (int i = 0; i < cpus.length; i++) {
            reading = readConsole(cpus[i].getAbsolutePath()
                    + "/cpufreq/cpuinfo_max_freq");
            if (!reading.trim().matches("[0-9]+")) {
                continue;
            }
            if (maxFreq == 0) {
                digits = reading.substring(0, reading.length() - 1);
                maxFreq = Integer.parseInt(digits);
            } else {
                if (reading.length() > 1) {
                    digits = reading.substring(0, reading.length() - 1);
                    freq = Integer.parseInt(digits);
                    if (freq > maxFreq) {
                        maxFreq = freq;
                    }
                }
            }
        }
        // No CPU gave its frequencies.
        if (maxFreq == 0) {
            return context.getString(R.string.error_cpu_data);
        }
        // For example, minimums 300000 and 576000 with maximums 1800000 and 2400000 give "300000 -
        // 2400000".
        return String.format(
                "%s - %s",
                minFreq,
                maxFreq
        );
    }

    /**
     * Method that reads command line output
     * @param path - Where the output comes from
     * @return command line output
     */
    private String readConsole(String path)
    {
        String[] command = { "cat", path };
        StringBuilder output = new StringBuilder();
        Process process = null;
        try
        {
            process = new ProcessBuilder(command).start();
            InputStream inputStream = process.getInputStream();
            int read;
            while ((read = inputStream.read()) != -1) {
                // Each byte is taken as one char, which is enough for the ASCII digits in these
                // files.
                output.append((char) read);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return context.getString(R.string.error_cpu_data);
        }
        finally
        {
            // This also closes the process's streams.
            if (process != null) {
                process.destroy();
            }
        }
        return output.toString();
    }

    /**
     * Method that lists the CPU directories
     * @return detected cpu objects
     */
    private File[] getCPUs()
    {
        File cpuDir = new File("/sys/devices/system/cpu/");
        FileFilter cpuFilter = new FileFilter()
        {
            public boolean accept(File file)
            {
                // Matches only cpu0, cpu1 and so on, so entries such as cpufreq and cpuidle are
                // left out.
                return Pattern.matches("cpu[0-9]+", file.getName());
            }
        };
        return cpuDir.listFiles(cpuFilter);
    }

}
