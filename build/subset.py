#!/usr/bin/env python3
"""Finds the largest set of source files that compiles (files with errors are dropped until none are
left) and writes the rest as the compiler's <excludes> in pom.xml, between the EXCLUDES markers; the
same for the tests (TESTEXCLUDES), compiled against the main classes that are in.
Run after `mvn generate-sources` has unpacked the AARs (see build/check.sh)."""
import os, re, shutil, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
work = tempfile.mkdtemp(prefix='subset.')
subprocess.run(['bash', 'build/android-resources.sh', 'r-only', work + '/r'], check=True, capture_output=True)
if not os.path.exists('target/classpath.txt') or not os.path.getsize('target/classpath.txt'):
    subprocess.run(['mvn', '-B', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=target/classpath.txt'], check=True)
if not os.path.exists('target/test-classpath.txt') or not os.path.getsize('target/test-classpath.txt'):
    subprocess.run(['mvn', '-B', '-q', '-o', 'dependency:build-classpath', '-Dmdep.includeScope=test',
                    '-Dmdep.outputFile=target/test-classpath.txt'], check=True)
cp = 'target/aar/classes-main:' + open('target/classpath.txt').read().strip()
def java_files(root):
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.java'))
main = [f for r in ('src/main/java', 'stubs') for f in java_files(r)]
# Second copies of a class that nothing uses: one copy is built (README, "Out of the build").
DEAD_COPIES = ['app/zalletix/view/dailog/GoodsDisplayDialog.java', 'app/zalletix/view/dailog/GoodsDisplayDialog$$ViewBinder.java',
               'com/utils/crypto/Md5Util.java', 'app/zalletix/view/homepage/view/monthlyrecommend/adapter/MonthlyGridAdapter.java',
               'app/zalletix/view/homepage/tradingAreaModel/MonthlyRecommendModel.java']
main = [f for f in main if os.path.relpath(f, 'src/main/java') not in DEAD_COPIES]
rfiles = java_files(work + '/r')
def fixpoint(files, extra, out, cp):
    files = set(files)
    while True:
        shutil.rmtree(out, ignore_errors=True)
        with open(work + '/files', 'w') as fh:
            fh.write('\n'.join(sorted(files) + extra))
        p = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '8', '-proc:none', '-Xmaxerrs', '100000',
                            '-d', out, '-cp', cp, '@' + work + '/files'], capture_output=True, text=True)
        bad = {os.path.relpath(m) for m in re.findall(r'^(\S+\.java):\d+: error', p.stdout + p.stderr, re.M)}
        bad &= files
        print(f'{len(files)} files, {len(bad)} with errors', file=sys.stderr)
        if not bad:
            if p.returncode != 0:
                sys.exit(p.stdout + p.stderr)
            return files
        files -= bad
files = fixpoint(main, rfiles, work + '/out', cp)
tests = java_files('src/test/java')
test_cp = work + '/out:target/aar/classes-main:target/aar/classes-test:' + open('target/test-classpath.txt').read().strip()
test_files = fixpoint(tests, [], work + '/test-out', test_cp) if tests else set()
out = sorted(DEAD_COPIES + [os.path.relpath(f, 'src/main/java') for f in main if f not in files and f.startswith('src/main/java')])
stubs_out = [f for f in main if f not in files and f.startswith('stubs')]
# whole folders that are out become one pattern
dirs = {}
for f in main + ['src/main/java/' + d for d in DEAD_COPIES]:
    if f.startswith('src/main/java'):
        d = os.path.dirname(os.path.relpath(f, 'src/main/java'))
        dirs.setdefault(d, []).append(f not in files)  # dead copies are never in files
pats = []
for f in out:
    d = os.path.dirname(f)
    if all(dirs[d]):
        if d + '/*.java' not in pats:
            pats.append(d + '/*.java')
    else:
        pats.append(f)
for f in stubs_out:
    pats.append(os.path.relpath(f, 'stubs'))
s = open('pom.xml').read()
block = ''.join(f'            <exclude>{p}</exclude>\n' for p in pats).replace('$$', '$?')  # Maven reads $$ as $
s = re.sub(r'<!-- EXCLUDES -->.*?<!-- /EXCLUDES -->', lambda m: '<!-- EXCLUDES -->\n' + block + '            <!-- /EXCLUDES -->', s, flags=re.S)
tblock = ''.join(f'            <testExclude>{os.path.relpath(f, "src/test/java")}</testExclude>\n' for f in sorted(set(tests) - test_files))
s = re.sub(r'<!-- TESTEXCLUDES -->.*?<!-- /TESTEXCLUDES -->', lambda m: '<!-- TESTEXCLUDES -->\n' + tblock + '            <!-- /TESTEXCLUDES -->', s, flags=re.S)
open('pom.xml', 'w').write(s)
print(f'in the build: {len(files)}; excluded: {len(out) + len(stubs_out)} files in {len(pats)} patterns; tests excluded: {len(set(tests) - test_files)}', file=sys.stderr)
