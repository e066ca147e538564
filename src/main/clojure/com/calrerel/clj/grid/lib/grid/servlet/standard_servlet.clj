(ns com.calrerel.clj.grid.lib.grid.servlet.standard-servlet
  "Implementation of servlet.StandardServlet: hands files to the servlet named default
  and dispatches every other path through the grid theme."
  (:require [com.calrerel.clj.grid.lib.grid.servlet.default-servlet :refer [request-path file-resource]])
  (:import (javax.servlet ServletContext)
           (javax.servlet.http HttpServletRequest HttpServletResponse)))

(def ^:dynamic *request* "The request being dispatched." nil)
(def ^:dynamic *response* "The response being dispatched." nil)

(defn -cl-init [] [[] (atom {})])

(defn -doGet [this ^HttpServletRequest request ^HttpServletResponse response]
  (let [^ServletContext context (.getServletContext this)]
    (if (file-resource context (request-path request))
      (.forward (.getNamedDispatcher context "default") request response)
      (do (.setContentType response "text/html;charset=utf-8")
          (binding [*out* (.getWriter response)
                    *request* request
                    *response* response]
            (require 'themes.grid.dispatch)
            (doseq [fscript (vals (ns-interns 'themes.grid.dispatch))
                    :when (:fscript (meta fscript))]
              (fscript)))))))

(defn -doPost [this request response]
  (-doGet this request response))

(defn -osgiInit [this bundle-context]
  (.setAttribute (.getServletContext this) "osgi-bundlecontext" bundle-context))
