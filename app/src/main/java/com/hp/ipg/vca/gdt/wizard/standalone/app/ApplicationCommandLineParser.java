/*
 * Parses the launcher's command-line switches with Apache Commons CLI and acts on them at once:
 * some end the process, others change logging or record the home directory. The constructor
 * registers every Option in cmdLineOptions, which parseCommandLine then parses and
 * printHelpAndExit prints, so an instance must be constructed before either is used. The home
 * directory is kept in the public static _gdtHomeDirectory for other classes to read after
 * parsing.
 */
package com.hp.ipg.vca.gdt.wizard.standalone.app;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ApplicationCommandLineParser
{
        private Options cmdLineOptions;
        private Option  help = new Option("help", "Displays this help message.");
        private Option  version = new Option("version", "Displays the application version number.");
        private Option  quiet = new Option("quite",  "Turns off verbose logging of application errors.");
        private Option  debug = new Option("debug",  "Turns on application debugging.");
        private Option  s2fsw = new Option("s2fsw" , "Activates the Send-to-Folder Setup Wizard bypassing console-mode (Not Implemented)");
        private Option  esw   = new Option("ews"   , "Activates the Email Setup Wizard bypassing console-mode (Not Implemented)");

        /**
         * Takes one argument, e.g. -gdtHomeDirectory /opt/gdt; the other switches are flags
         * without a value.
         */
        private Option gdtHomeDirectoryOption = new Option("gdtHomeDirectory", true, "Sets the home directory for the application");

        private final static Logger LOGGER = Logger.getLogger(ApplicationCommandLineParser.class);
        /**
         * Stays null until parseCommandLine sees -gdtHomeDirectory; static, so it is shared by
         * every instance and readable without one.
         */
        public static String _gdtHomeDirectory;

        public ApplicationCommandLineParser () {
          // create the command line options
          cmdLineOptions = new Options();
          cmdLineOptions.addOption(help);
          cmdLineOptions.addOption(version);
          cmdLineOptions.addOption(quiet);
          cmdLineOptions.addOption(debug);
          cmdLineOptions.addOption(gdtHomeDirectoryOption);
          cmdLineOptions.addOption(s2fsw);
          cmdLineOptions.addOption(esw);
        }

        /**
         * The checks are ordered: version exits with 0 before help is examined, and quiet is
         * applied before debug, so passing both leaves this class's logger at DEBUG.
         */
        public final void parseCommandLine(String[] args) {

          CommandLineParser parser = new GnuParser();
          CommandLine cmdLine;

          try {
            // parse the command line arguments
            cmdLine = parser.parse(cmdLineOptions, args);

            // command line arguments have been passed
            if(cmdLine.getOptions().length > 0) {
              if (cmdLine.hasOption(version.getOpt())) {
                LOGGER.debug("Version ${pom.version}");
                System.exit(0);
              }
              if (cmdLine.hasOption(help.getOpt())) {
                printHelpAndExit();
              }
              if (cmdLine.hasOption(gdtHomeDirectoryOption.getOpt())) {
                _gdtHomeDirectory = cmdLine.getOptionValue("gdtHomeDirectory");
                LOGGER.debug("-gdtHomeDirectory=" + _gdtHomeDirectory);
              }
              if (cmdLine.hasOption(quiet.getOpt())) {
                // Sets the level on this class's logger, not on the root logger.
                LOGGER.setLevel(Level.INFO);
              }
              if (cmdLine.hasOption(debug.getOpt())) {
                LOGGER.setLevel(Level.DEBUG);
              }
              // Both wizard switches log a debug line, then print the help and end the process.
              if (cmdLine.hasOption(esw.getOpt())) {
                LOGGER.debug(esw.getOpt() + " (Not implemented)");
                printHelpAndExit();
              }
              if (cmdLine.hasOption(s2fsw.getOpt())) {
                LOGGER.debug(s2fsw.getOpt() + "(Not implemented)");
                printHelpAndExit();
              }
            }
            else { // No Command-line parameters have been passed.
              printHelpAndExit();
            }
          }
          catch (ParseException e) {
            LOGGER.fatal("Critical command-line parsing error detected.", e);
            printHelpAndExit();
          }
        }

        /**
         * Prints usage for every registered option under the name gdt-wizard and exits with status
         * -1, so no caller continues past it.
         */
        private void printHelpAndExit() {
          HelpFormatter formatter = new HelpFormatter();
          formatter.printHelp("gdt-wizard", cmdLineOptions);
          System.exit(-1);
        }
}
